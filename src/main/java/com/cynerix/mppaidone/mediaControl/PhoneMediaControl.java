/*
 * Reads the device's music library from MediaStore into SongDetail objects for the lists and the
 * player. Also names the three playlists that songs can be stored in.
 */
package com.cynerix.mppaidone.mediaControl;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cynerix.mppaidone.model.SongDetail;

import java.util.ArrayList;

public class PhoneMediaControl {

    /**
     * The playlists that songs are loaded for.
     */
    public enum SongLoadFor {
        /**
         * The constant names double as table names, except Family, which MainActivity.tableOf maps
         * to its own table.
         */
        Melody, Family, Folk
    }

    /**
     * The device's music from MediaStore, by title; empty when the library can't be read.
     */
    public static ArrayList<SongDetail> getSongs(Context context) {
        ArrayList<SongDetail> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION};
        // Keeps only rows whose IS_MUSIC is not 0, sorted by title regardless of case, so "amber",
        // "Blue Moon", "sun" stay in that order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
        // A ContentResolver query can return null; an empty list is returned in that case.
        if (cursor == null)
            return songs;
        while (cursor.moveToNext()) {
            // Columns are looked up by name for each row, and DURATION is read as a string.
            songs.add(new SongDetail(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)),
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))));
        }
        cursor.close();
        return songs;
    }
}
