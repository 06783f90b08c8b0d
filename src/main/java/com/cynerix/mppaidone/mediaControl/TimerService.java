package com.cynerix.mppaidone.mediaControl;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TimerService extends Service {
    private CountDownTimer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start command replaces the running countdown, so only the latest time ends playback.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer != null)
            timer.cancel();
        // A sticky restart after the process died passes no intent, and no time to count.
        if (intent == null){
            stopSelf();
            return START_NOT_STICKY;
        }
        // "time" is given in minutes
        timer = new CountDownTimer(intent.getIntExtra("time", 0) * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // stop playback and the service
                MediaController.getInstance().cleanupPlayer(getApplicationContext(),true,true);
                stopSelf();
            }
        }.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
