/*
 * Checks playback from the list and the sleep timer. Tapping a row must play its file in a new
 * MediaPlayer, release the previous player, update the title and the stored position, and move the
 * row highlight. The timer tests start TimerService by hand from the intent that MainActivity
 * sent, because Robolectric records started services instead of running them. They then advance
 * the main looper's clock up to the deadline.
 */
package com.cynerix.mppaidone;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.helper.Pref;
import com.cynerix.mppaidone.mediaControl.MediaController;
import com.cynerix.mppaidone.mediaControl.TimerService;
import com.cynerix.mppaidone.model.SongDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends AppTest {

    /**
     * Returns the song that MediaController reports as playing after the tap.
     */
    private SongDetail play(MainActivity main, int position) {
        row(main, position).findViewById(R.id.item).performClick();
        settle();
        return MediaController.getInstance().getPlayingSongDetail();
    }

    private MediaPlayer lastPlayer() {
        // The create listener in AppTest fills players, newest last.
        return players.get(players.size() - 1);
    }

    @Test
    public void tappingARowPlaysItsSong() {
        library("amber", "blue moon", "sun");
        MainActivity main = startMain(new Intent());

        SongDetail playing = play(main, 1);
        assertEquals("blue moon", playing.getTitle());
        assertEquals(DataSource.toDataSource(playing.getPath()), shadowOf(lastPlayer()).getDataSource());
        assertTrue(lastPlayer().isPlaying());
        assertEquals("Blue moon", ((TextView) main.findViewById(R.id.main_tv_title)).getText().toString());
        assertEquals(1, Pref.getPosition(main));
        // Row 1 was tapped in a list of three songs.
        assertEquals(3, Pref.getListSize(main));
        int highlight = main.getColor(R.color.transDark200);
        // The playing row's background is transDark200.
        assertEquals(highlight, ((ColorDrawable) row(main, 1).getBackground()).getColor());

        MediaPlayer first = lastPlayer();
        assertEquals("sun", play(main, 2).getTitle());
        // cleanupPlayer released the earlier player before the new one was made, so it is in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(lastPlayer().isPlaying());
        assertEquals(highlight, ((ColorDrawable) row(main, 2).getBackground()).getColor());
        // The previous row's background goes back to colour 0.
        assertEquals(0, ((ColorDrawable) row(main, 1).getBackground()).getColor());
    }

    private void setTimer(MainActivity main, String minutes) {
        click(main, R.id.main_btn_timer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(minutes);
        // Pressing OK runs the dialog's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItsMinutesAreUp() {
        library("amber", "blue moon");
        MainActivity main = startMain(new Intent());
        play(main, 0);

        setTimer(main, "");
        // An empty field starts no service.
        assertNull(shadowOf(main).getNextStartedService());

        setTimer(main, "1");
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(1, started.getIntExtra("time", 0));
        // Runs the service with the recorded intent, as the system would.
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1);
        setTimer(main, "2");
        // A second start with 2 minutes on the same service replaces the first deadline: the song
        // still plays after 119 seconds and stops at 120.
        timer.withIntent(shadowOf(main).getNextStartedService()).startCommand(0, 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(lastPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When the timer fires, the song is forgotten, the player is released and the service
        // stops itself.
        assertNull(MediaController.getInstance().getPlayingSongDetail());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer()).getState());
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
    }

    @Test
    public void timerRestartedWithoutItsIntentStops() {
        TimerService timer = Robolectric.buildService(TimerService.class).create().get();
        // Restarted with a null intent, the service returns START_NOT_STICKY and stops itself.
        assertEquals(Service.START_NOT_STICKY, timer.onStartCommand(null, Service.START_FLAG_RETRY, 1));
        assertTrue(shadowOf(timer).isStoppedBySelf());
    }
}
