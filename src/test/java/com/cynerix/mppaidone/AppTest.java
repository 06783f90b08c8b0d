package com.cynerix.mppaidone;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.dbHelper.CustomPlayListTableHelper;
import com.cynerix.mppaidone.dbHelper.PresetDBHelper;
import com.cynerix.mppaidone.mediaControl.MediaController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app over a media library that the test fills, with the players that it made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void forgetEarlierTests() throws Exception {
        // Robolectric gives each test a fresh application and database.
        app = RuntimeEnvironment.getApplication();
        // The table helpers keep an earlier test's database in static fields.
        for (Class<?> helper : new Class<?>[]{CustomPlayListTableHelper.class, PresetDBHelper.class}) {
            for (String name : new String[]{"mInstance", "dbHelper"}) {
                Field field = helper.getDeclaredField(name);
                field.setAccessible(true);
                // Cleared so the next getInstance opens the fresh test database.
                field.set(null, null);
            }
        }
        // The controller outlives a test, so an earlier test's player is released here.
        MediaController.getInstance().cleanupPlayer(app, true, true);
        // Every MediaPlayer made is recorded in order of creation; the last one is the newest
        // song.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Adds songs of these titles to the device's media library, song i by "Artist i"; the player
     * knows every file.
     */
    protected void library(String... titles) {
        for (int i = 0; i < titles.length; i++) {
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.TITLE, titles[i]);
            song.put(MediaStore.Audio.Media.ARTIST, "Artist " + i);
            song.put(MediaStore.Audio.Media.ALBUM_ID, 1);
            song.put(MediaStore.Audio.Media.DURATION, 180000);
            // Marked as music so getSongs' filter keeps them.
            song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
        // Every path is known with 180000 ms, so prepare succeeds for any song.
        ShadowMediaPlayer.setMediaInfoProvider(file -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    }

    protected static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * Runs what is posted, the frames that lay the lists out among it.
     */
    protected static void settle() {
        // Advances 100 ms of simulated time on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    protected static View row(MainActivity main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_rv_songs);
        // Only rows laid out have a holder, so position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The text of one view in each row of the list on screen.
     */
    protected static List<String> shown(MainActivity main, int id) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.main_rv_songs);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) row(main, i).findViewById(id)).getText().toString());
        return texts;
    }
}
