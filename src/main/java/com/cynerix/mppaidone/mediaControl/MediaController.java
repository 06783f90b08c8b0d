package com.cynerix.mppaidone.mediaControl;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.util.Log;

import com.cynerix.mppaidone.application.ApplicationDMPlayer;
import com.cynerix.mppaidone.dbHelper.PresetDBHelper;
import com.cynerix.mppaidone.helper.Pref;
import com.cynerix.mppaidone.model.Presets;
import com.cynerix.mppaidone.model.SongDetail;

import java.io.IOException;

/**
 * Plays one song at a time, through an equalizer set to the chosen preset.
 */
public class MediaController {

    /**
     * One controller for the whole app; only getInstance is synchronized.
     */
    private static MediaController mInstance = null;
    private MediaPlayer player;
    private Equalizer equalizer;
    private SongDetail playingSong;

    public static synchronized MediaController getInstance() {
        if (mInstance == null) {
            mInstance = new MediaController();
        }
        return mInstance;
    }

    /**
     * Plays the song's file in place of the one playing. Returns false, with nothing playing, when
     * the file can't be played.
     */
    public boolean playAudio(SongDetail songDetail) {
        Context context = ApplicationDMPlayer.applicationContext;
        // The previous song's player and equalizer are released first, so only one song plays.
        cleanupPlayer(context, true, true);
        try {
            player = new MediaPlayer();
            player.setDataSource(songDetail.getPath());
            player.prepare();
            // Priority 0, attached to this player's audio session, which exists only once the
            // player is made.
            equalizer = new Equalizer(0, player.getAudioSessionId());
            equalizer.setEnabled(true);
            // The stored preset is applied before start, so the song begins with it.
            applyPreset(PresetDBHelper.getInstance(context).getPresetsFromSQLDBCursorWithWhere(Pref.getPreset(context)));
            player.start();
            playingSong = songDetail;
            return true;
        } catch (IOException e) {
            Log.e("MediaController", "can't play " + songDetail.getPath(), e);
            // Releases whatever was made before the failure and forgets the song.
            cleanupPlayer(context, true, true);
            return false;
        }
    }

    /**
     * The song playing, or null.
     */
    public SongDetail getPlayingSongDetail() {
        return playingSong;
    }

    /**
     * release stops and releases the player and its equalizer; forgetSong forgets the playing song.
     */
    public void cleanupPlayer(Context context, boolean release, boolean forgetSong) {
        // The equalizer goes before the player it is attached to.
        if (release && equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (release && player != null) {
            player.release();
            player = null;
        }
        // forgetSong without release keeps the player but no longer reports a song.
        if (forgetSong)
            playingSong = null;
    }

    /**
     * The preset's five band values, 0 to 100.
     */
    public static int[] levels(Presets preset) {
        // Each band value must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        return new int[]{Integer.parseInt(preset.getPreset1()), Integer.parseInt(preset.getPreset2()),
                Integer.parseInt(preset.getPreset3()), Integer.parseInt(preset.getPreset4()),
                Integer.parseInt(preset.getPreset5())};
    }

    public void applyPreset(Presets preset) {
        int[] levels = levels(preset);
        for (int band = 0; band < levels.length; band++)
            setBandLevel(band, levels[band]);
    }

    /**
     * Sets a band of the playing song's equalizer: 0 and 100 are the ends of the band level range,
     * 50 its middle.
     */
    public void setBandLevel(int band, int value) {
        if (equalizer == null)
            return;
        short[] range = equalizer.getBandLevelRange();
        // Computed in int, then cast: with range -1500 to 1500, value 60 gives -1500 + 3000 * 60 /
        // 100 = 300, and 50 gives 0.
        equalizer.setBandLevel((short) band, (short) (range[0] + (range[1] - range[0]) * value / 100));
    }
}
