/*
 * Shows the device's songs in one list that switches between the whole library, a stored playlist
 * and search results, over the skin chosen in preferences. onCreate reads the library once into
 * songs, and both the library adapter and the search adapter use that list. The playList field
 * records which playlist is on screen, so that a song menu's Remove knows which table to change;
 * every switch of list sets or clears it. Button clicks reach onClick, which routes them by view
 * id. The equalizer dialog reads presets through PresetDBHelper and passes bar and preset changes
 * to MediaController and Pref.
 */
package com.cynerix.mppaidone.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.adapter.FavouriteSongsAdapter;
import com.cynerix.mppaidone.adapter.SearchSongsAdapter;
import com.cynerix.mppaidone.adapter.SongsAdapter;
import com.cynerix.mppaidone.dbHelper.CustomPlayListTableHelper;
import com.cynerix.mppaidone.dbHelper.PresetDBHelper;
import com.cynerix.mppaidone.helper.AppController;
import com.cynerix.mppaidone.helper.Constants;
import com.cynerix.mppaidone.helper.Pref;
import com.cynerix.mppaidone.mediaControl.MediaController;
import com.cynerix.mppaidone.mediaControl.PhoneMediaControl;
import com.cynerix.mppaidone.mediaControl.TimerService;
import com.cynerix.mppaidone.model.Presets;
import com.cynerix.mppaidone.model.SongDetail;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

/**
 * The device's songs over the chosen skin, with the playlists, the search, the sleep timer, the
 * equalizer and the skins.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The playlists in the order that the song menu offers them, with their names.
     */
    static final PhoneMediaControl.SongLoadFor[] PLAYLISTS = {PhoneMediaControl.SongLoadFor.Folk,
            PhoneMediaControl.SongLoadFor.Melody, PhoneMediaControl.SongLoadFor.Family};
    /**
     * Index i names PLAYLISTS[i]. The two arrays must keep the same length and order, because
     * showMenuMore uses the index as the menu item id and reads both arrays with it.
     */
    static final int[] PLAYLIST_NAMES = {R.string.folk, R.string.melody, R.string.family};

    ImageView ivBackground;
    TextView tvTitle;
    FastScrollRecyclerView rvSongs;
    /**
     * Assigned only in onCreate, so songs added to the device later appear only when the activity
     * is created again.
     */
    ArrayList<SongDetail> songs;
    /**
     * The same adapter is kept across searches, so each keystroke filters it over the full
     * library.
     */
    SearchSongsAdapter searchAdapter;
    /**
     * The playlist on screen, or null while the library is shown.
     */
    PhoneMediaControl.SongLoadFor playList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ivBackground = (ImageView) findViewById(R.id.main_iv_theme);
        tvTitle = (TextView) findViewById(R.id.main_tv_title);
        rvSongs = (FastScrollRecyclerView) findViewById(R.id.main_rv_songs);
        rvSongs.setLayoutManager(new LinearLayoutManager(this));

        // The presets are stored on the first start only.
        if (Pref.getFirst(this)) {
            // The flag is cleared only after seeding, so later starts don't seed again.
            // EqualizerTest checks that an edited preset survives a second start.
            PresetDBHelper.getInstance(this).dumbData();
            Pref.setFirst(this, false);
        }

        // The library must be loaded before either adapter is built, because both take this list.
        songs = PhoneMediaControl.getSongs(this);
        searchAdapter = new SearchSongsAdapter(this, false, songs);
        // Starts on the full library, with playList null.
        showSongs();

        ((EditText) findViewById(R.id.main_et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search results come from the library, so the playlist marker is cleared just as
                // showSongs clears it.
                playList = null;
                // The adapter is set again on every change, so typing brings the search list back
                // after the library or a playlist was shown.
                rvSongs.setAdapter(searchAdapter);
                // Android's Filter runs the filtering off the main thread and publishes the result
                // back. An empty string gives the whole library, as PlayListTest checks.
                searchAdapter.getFilter().filter(s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded in onResume rather than onCreate, so a skin chosen in SkinsActivity or
        // ColorSkinsActivity shows on return. The stored theme is used directly as an index into
        // AppController.themes.
        Glide.with(this).load(AppController.themes[Pref.getTheme(this)]).into(ivBackground);
    }

    /**
     * Ids that aren't listed do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_btn_songs:
                showSongs();
                break;
            case R.id.main_btn_folk:
                showPlayList(PhoneMediaControl.SongLoadFor.Folk);
                break;
            case R.id.main_btn_melody:
                showPlayList(PhoneMediaControl.SongLoadFor.Melody);
                break;
            case R.id.main_btn_family:
                showPlayList(PhoneMediaControl.SongLoadFor.Family);
                break;
            case R.id.main_btn_timer:
                showTimer();
                break;
            case R.id.main_btn_equalizer:
                showEqualizer();
                break;
            case R.id.main_btn_skins:
                startActivity(new Intent(this, SkinsActivity.class));
                break;
            case R.id.main_btn_color_skins:
                startActivity(new Intent(this, ColorSkinsActivity.class));
                break;
        }
    }

    void showSongs() {
        playList = null;
        // A fresh adapter each time, over the shared songs list.
        rvSongs.setAdapter(new SongsAdapter(this, false, songs));
    }

    void showPlayList(PhoneMediaControl.SongLoadFor songFor) {
        playList = songFor;
        // The playlist is read from its table on every call, so this also refreshes the list after
        // a removal.
        rvSongs.setAdapter(new FavouriteSongsAdapter(this, true, CustomPlayListTableHelper.getInstance(this).getSongList(songFor)));
    }

    /**
     * The playlist's table, as PlayerDBHelper names it.
     */
    static String tableOf(PhoneMediaControl.SongLoadFor songFor) {
        // Each table is named after its enum constant, except Family, whose table is
        // FamilyFavorite. For example, Melody gives "Melody".
        return songFor == PhoneMediaControl.SongLoadFor.Family ? "FamilyFavorite" : songFor.name();
    }

    /**
     * Shows the title of the song at position on the given activity, and stores the position and
     * the list's size.
     */
    public void updateTitle(MainActivity activity, ArrayList<SongDetail> songList, int position) {
        // Writes through the activity passed in. The first letter is capitalised, so "blue moon"
        // shows as "Blue moon".
        activity.tvTitle.setText(Constants.CapsFirst(songList.get(position).getTitle()));
        // After the second of three rows is played, for example, Pref holds position 1 and list
        // size 3.
        Pref.setPosition(activity, position);
        Pref.setListSize(activity, songList.size());
    }

    /**
     * A song's menu: in the library it adds the song to a playlist, in a playlist (isFav) it
     * removes the song from the one shown.
     */
    public void showMenuMore(ImageButton button, final SongDetail song, final boolean isFav) {
        PopupMenu popupMenu = new PopupMenu(this, button);
        if (isFav) {
            popupMenu.getMenu().add(R.string.remove);
        } else {
            // Each item's id and order is its index into PLAYLISTS, which the click handler reads
            // back.
            for (int i = 0; i < PLAYLISTS.length; i++)
                popupMenu.getMenu().add(Menu.NONE, i, i, PLAYLIST_NAMES[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CustomPlayListTableHelper playLists = CustomPlayListTableHelper.getInstance(MainActivity.this);
                if (isFav) {
                    // playList is read when the item is clicked, not when the menu was built. The
                    // song's id is passed as a string.
                    playLists.removeSong(String.valueOf(song.getId()), tableOf(playList));
                    // Reloads the playlist so that the removed row disappears.
                    showPlayList(playList);
                } else {
                    // Item id 1, for example, is Melody and goes to the "Melody" table; id 2 is
                    // Family and goes to "FamilyFavorite".
                    playLists.insertSong(song, tableOf(PLAYLISTS[item.getItemId()]));
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for minutes and starts TimerService, which stops playback when they are up.
     */
    void showTimer() {
        final EditText minutes = new EditText(this);
        // Number input limits the keyboard to digits.
        minutes.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle(R.string.timer_minutes)
                .setView(minutes)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field starts nothing. Otherwise the minutes go to TimerService
                        // in the "time" extra, so "1" sends 1.
                        if (minutes.length() > 0)
                            startService(new Intent(MainActivity.this, TimerService.class)
                                    .putExtra("time", Integer.parseInt(minutes.getText().toString())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The built-in presets, the current one marked, over five bars that show its band values.
     */
    void showEqualizer() {
        PresetDBHelper presetDBHelper = PresetDBHelper.getInstance(this);
        // Presets are read by ids 1 to getPresetsCount(), so presets[i] holds id i + 1, and a list
        // position is the preset's id minus one.
        final Presets[] presets = new Presets[presetDBHelper.getPresetsCount()];
        String[] names = new String[presets.length];
        for (int i = 0; i < presets.length; i++) {
            presets[i] = presetDBHelper.getPresetsFromSQLDBCursorWithWhere(i + 1);
            names[i] = presets[i].getPresetName();
        }

        LinearLayout bandsView = new LinearLayout(this);
        bandsView.setOrientation(LinearLayout.VERTICAL);
        // Five bars, one for each value that MediaController.levels returns. Each runs from 0 to
        // 100, the scale that setBandLevel maps onto the equalizer's range.
        final SeekBar[] bands = new SeekBar[5];
        for (int i = 0; i < bands.length; i++) {
            final int band = i;
            bands[i] = new SeekBar(this);
            bands[i].setMax(100);
            bands[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the user's moves are applied. The setProgress calls in showLevels also
                    // reach this listener, and they are ignored, so showing a preset doesn't
                    // overwrite the stored band values.
                    if (fromUser) {
                        MediaController.getInstance().setBandLevel(band, progress);
                        // Pref numbers bands from 1, so the second bar is stored under 2.
                        Pref.setSeekProgress(MainActivity.this, progress, band + 1);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bandsView.addView(bands[i]);
        }
        // A stored id of 4, for example, is checked at position 3.
        int preset = Pref.getPreset(this);
        // The bars start at the stored preset's values, which are shown but not applied.
        showLevels(bands, presetDBHelper.getPresetsFromSQLDBCursorWithWhere(preset));

        new AlertDialog.Builder(this)
                .setTitle(R.string.equalizer)
                .setSingleChoiceItems(names, preset - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the preset's own id, so position 8 stores 9.
                        Pref.setPreset(MainActivity.this, presets[which].getPresetId());
                        showLevels(bands, presets[which]);
                        // Affects only the equalizer that exists now. With nothing playing,
                        // setBandLevel returns at once, and playAudio applies the stored preset to
                        // the next song.
                        MediaController.getInstance().applyPreset(presets[which]);
                    }
                })
                .setView(bandsView)
                .show();
    }

    static void showLevels(SeekBar[] bands, Presets preset) {
        int[] levels = MediaController.levels(preset);
        // bands and levels both have five entries here.
        for (int i = 0; i < bands.length; i++)
            bands[i].setProgress(levels[i]);
    }
}
