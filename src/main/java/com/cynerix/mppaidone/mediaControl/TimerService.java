package com.cynerix.mppaidone.mediaControl;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class TimerService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start command creates its own timer, so starting the service twice runs two countdowns
     * that both end playback.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // "time" is given in minutes
        new CountDownTimer(intent.getIntExtra("time", 0) * 60 * 1000, 1000) {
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
}
