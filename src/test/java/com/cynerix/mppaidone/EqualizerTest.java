/*
 * Checks the equalizer path from start to end: presets seeded on first start, the dialog showing
 * the stored preset, choosing a preset, and moving a single bar. Each playback test plays a song
 * first, so that MediaController holds a live Equalizer. It then sets that equalizer's band level
 * range, so a level's sign shows whether a band is boosted or cut. Expected numbers come from the
 * seeded presets; for example, preset 6 is Heavy Metal with 60, 55, 80, 55, 50.
 */
package com.cynerix.mppaidone;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.dbHelper.PresetDBHelper;
import com.cynerix.mppaidone.helper.Pref;
import com.cynerix.mppaidone.mediaControl.MediaController;
import com.cynerix.mppaidone.model.Presets;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EqualizerTest extends AppTest {

    @Test
    public void firstStartSeedsThePresetsOnce() {
        MainActivity main = startMain(new Intent());
        PresetDBHelper presets = PresetDBHelper.getInstance(main);
        assertEquals(10, presets.getPresetsCount());
        Presets metal = presets.getPresetsFromSQLDBCursorWithWhere(6);
        assertEquals("Heavy Metal", metal.getPresetName());
        assertArrayEquals(new int[]{60, 55, 80, 55, 50}, MediaController.levels(metal));

        // Rewrites preset 6 with a first band of 90. A second start must not seed over it, because
        // the first-start flag is now false.
        presets.insertPresets(new Presets(6, "Heavy Metal", "90", "55", "80", "55", "50", 1));
        startMain(new Intent());
        assertEquals("90", presets.getPresetsFromSQLDBCursorWithWhere(6).getPreset1());
    }

    /**
     * Plays the first song and gives its equalizer the band level range -1500 to 1500.
     */
    private Equalizer playWithEqualizer(MainActivity main) throws Exception {
        // Clicking the first row starts playAudio, which creates the equalizer read below.
        row(main, 0).findViewById(R.id.item).performClick();
        Field field = MediaController.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        Equalizer equalizer = (Equalizer) field.get(MediaController.getInstance());
        // With the range set to -1500 to 1500, a bar value of 50 maps to 0, values above 50 boost
        // the band and values below cut it.
        equalizer.setParameter(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE),
                AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500)));
        return equalizer;
    }

    private static AlertDialog openEqualizer(MainActivity main) {
        click(main, R.id.main_btn_equalizer);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SeekBar band(AlertDialog dialog, int index) {
        // The dialog's custom view is the LinearLayout of bars, so child i is bar i.
        return (SeekBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(index);
    }

    @Test
    public void choosingAPresetStoresShowsAndAppliesIt() throws Exception {
        library("amber");
        MainActivity main = startMain(new Intent());
        Equalizer equalizer = playWithEqualizer(main);

        AlertDialog dialog = openEqualizer(main);
        assertEquals(10, shadowOf(dialog).getItems().length);
        // With no preset chosen yet, the stored id is 4, so position 3 is checked, and its middle
        // band is 50.
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        assertEquals(50, band(dialog, 2).getProgress());

        // Position 8 is preset id 9.
        shadowOf(dialog).clickOnItem(8);
        settle();
        assertEquals(9, Pref.getPreset(main));
        int[] shown = new int[5];
        for (int i = 0; i < shown.length; i++)
            shown[i] = band(dialog, i).getProgress();
        assertArrayEquals(new int[]{45, 55, 60, 55, 40}, shown);
        // Band 2 at 60 maps to -1500 + 3000 * 60 / 100 = 300, and band 4 at 40 maps to -300.
        assertTrue(equalizer.getBandLevel((short) 2) > 0);
        assertTrue(equalizer.getBandLevel((short) 4) < 0);
    }

    @Test
    public void movingABarAppliesAndStoresItsBand() throws Exception {
        library("amber");
        MainActivity main = startMain(new Intent());
        Equalizer equalizer = playWithEqualizer(main);

        SeekBar second = band(openEqualizer(main), 1);
        // A D-pad key moves the bar with fromUser true, unlike setProgress, so the listener both
        // applies and stores the new value.
        second.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Only the second bar is stored, under key 2 in Pref's numbering from 1.
        assertEquals(Collections.singletonMap(2, second.getProgress()), Pref.getSeekProgress(main));
        assertTrue(second.getProgress() > 50);
        assertTrue(equalizer.getBandLevel((short) 1) > 0);
    }
}
