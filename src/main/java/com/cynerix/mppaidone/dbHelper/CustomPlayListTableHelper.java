/*
 * Stores and reads songs in the three custom playlist tables (Folk, Melody, FamilyFavorite) that
 * PlayerDBHelper creates, using the open database its getDB returns. One process-wide instance is
 * reached through getInstance, and it borrows the DB_HELPER held by ApplicationDMPlayer, so
 * openDataBase must have run on that helper before any call here. Insert and remove take the table
 * name as a string, while reads map a PhoneMediaControl.SongLoadFor value to a table. Loaded songs
 * are kept in one list that each read clears and refills.
 */
package com.cynerix.mppaidone.dbHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cynerix.mppaidone.application.ApplicationDMPlayer;
import com.cynerix.mppaidone.mediaControl.PhoneMediaControl;
import com.cynerix.mppaidone.model.SongDetail;

import java.util.ArrayList;

public class CustomPlayListTableHelper
{
    static final String ID = "_id";
    static final String ALBUM_ID = "album_id";
    static final String ARTIST = "artist";
    static final String TITLE = "title";
    static final String DISPLAY_NAME = "display_name";
    static final String DURATION = "duration";
    static final String PATH = "path";
    static final String AUDIO_PROGRESS = "audioProgress";
    static final String LAST_PLAY_TIME = "lastplaytime";
    static final String IS_FAVORITE = "isfavorite";
    static final String AUDIO_PROGRESS_SEC = "audioProgressSec";

    /**
     * Static so every instance shares the application's helper; it is fetched once, on first
     * construction.
     */
    private static PlayerDBHelper dbHelper = null;
    private static CustomPlayListTableHelper mInstance = null;
    private SQLiteDatabase sampleDB;
    public Context context;
    /**
     * getSongList returns this list itself, not a copy, so a later call clears and refills a list
     * a caller may still hold.
     */
    private ArrayList<SongDetail> list = new ArrayList<>();

    public static synchronized CustomPlayListTableHelper getInstance(Context context)
    {
        if (mInstance == null) {
            mInstance = new CustomPlayListTableHelper(context);
        }
        return mInstance;
    }

    /**
     * The context's application must be an ApplicationDMPlayer, or the cast throws.
     */
    private CustomPlayListTableHelper(Context ctx)
    {
        this.context = ctx;
        if (dbHelper == null) {
            dbHelper = ((ApplicationDMPlayer)context.getApplicationContext()).DB_HELPER;
        }
    }


    /**
     * playListType is spliced into the SQL as the table name, so it must name one of the created
     * tables.
     */
    public void insertSong(SongDetail songDetail, String playListType)
    {
        try {
            this.sampleDB = this.dbHelper.getDB();
            this.sampleDB.beginTransaction();
            // Positional values must follow the table's column order: _id, album_id, artist,
            // title, display_name, duration, path, audioProgress, audioProgressSec, lastplaytime,
            // isfavorite. INSERT OR REPLACE on the _id primary key means adding the same song
            // twice overwrites its row instead of adding a second one.
            String sql = "Insert or Replace into " + playListType + " values(?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteStatement insert = this.sampleDB.compileStatement(sql);
            if (songDetail != null) {
                try {
                    insert.clearBindings();

                    insert.bindLong(1, songDetail.getId());
                    insert.bindLong(2, songDetail.getAlbum_id());

                    // The artist column is NOT NULL, so a missing artist is stored as an empty
                    // string.
                    if( songDetail.getArtist() != null){
                        insert.bindString(3, songDetail.getArtist());
                    }else {
                        insert.bindString(3, "");
                    }
                    insert.bindString(4, songDetail.getTitle());
                    insert.bindString(5, songDetail.getDisplay_name());
                    insert.bindString(6, songDetail.getDuration());
                    insert.bindString(7, songDetail.getPath());
                    insert.bindString(8, songDetail.audioProgress+"");
                    insert.bindString(9, songDetail.audioProgressSec+"");
                    // lastplaytime records the insert moment in epoch milliseconds as text, and
                    // isfavorite is always written as 0.
                    insert.bindString(10, System.currentTimeMillis ()+"");
                    insert.bindLong(11, 0);
                    insert.execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            insert.close();
            this.sampleDB.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("XML:", e.toString());
        } finally {
            this.sampleDB.endTransaction();
        }
    }

    private Cursor getSongCursor(String playListType)
    {
        Cursor mCursor = null;
        try {
            String sqlQuery = "Select * from " + playListType;
            this.sampleDB = this.dbHelper.getDB();
            mCursor = this.sampleDB.rawQuery(sqlQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCursor;
    }

    public ArrayList<SongDetail> getSongList(PhoneMediaControl.SongLoadFor songFor)
    {
        String type = "";
        // Maps the enum to its table name; for any other value type stays empty, the query below
        // cannot run and the catch handles it.
        if(songFor == PhoneMediaControl.SongLoadFor.Melody){
            type = "Melody";
        }
        if(songFor == PhoneMediaControl.SongLoadFor.Family){
            type = "FamilyFavorite";
        }
        if(songFor == PhoneMediaControl.SongLoadFor.Folk){
            type = "Folk";
        }
        Cursor mCursor = null;
        try {
            String sqlQuery = "Select * from " + type;
            this.sampleDB = this.dbHelper.getDB();
            mCursor = this.sampleDB.rawQuery(sqlQuery, null);
            Log.v("mCursor", mCursor.getCount() +"");
            this.list.clear();
            if (mCursor.moveToFirst()) {
                do {
                    // SongDetail's constructor takes path before display_name, unlike the table's
                    // column order; progress, last play time and the favourite flag are not read
                    // back.
                    SongDetail song = new SongDetail(mCursor.getInt(mCursor.getColumnIndex("_id")), mCursor.getInt(mCursor.getColumnIndex("album_id")), mCursor.getString(mCursor.getColumnIndex("artist")), mCursor.getString(mCursor.getColumnIndex("title")), mCursor.getString(mCursor.getColumnIndex("path")), mCursor.getString(mCursor.getColumnIndex("display_name")), mCursor.getString(mCursor.getColumnIndex("duration")));
                    Log.v("CustomList", mCursor.getString(mCursor.getColumnIndex("title")));
                    this.list.add(song);
                } while (mCursor.moveToNext());
            }
            closeCursor(mCursor);
        } catch (Exception e) {
            closeCursor(mCursor);
            e.printStackTrace();
        }
        Log.v("CustomList", this.list.size() + "");
        return this.list;
    }

    /**
     * Returns false when the table holds no rows or anything throws. Deleting an id absent from a
     * non-empty table affects zero rows, which still returns true.
     */
    public boolean removeSong(String songId, String playListType)
    {
        boolean success = true;
        Cursor mCursor = getSongCursor(playListType);
        try {
            if (mCursor.getCount() > 0) {
                this.sampleDB = this.dbHelper.getDB();
                if (this.sampleDB.delete(playListType, "_id=?", new String[]{songId}) <= -1)
                {
                    success = false;
                }
            }
            else
            {
                success = false;
            }
            closeCursor(mCursor);
        }
        catch (Exception e)
        {
            success = false;
            closeCursor(mCursor);
            e.printStackTrace();
        }
        return success;
    }

    /**
     * The name is passed as a bound parameter to sqlite_master rather than spliced into SQL; any
     * matching entry gives true.
     */
    public boolean isTableExists(String tableName) {
        sampleDB = dbHelper.getDB();

        Cursor cursor = sampleDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }


    private void closeCursor(Cursor mCursor)
    {
        if (mCursor != null) {
            mCursor.close();
        }
    }


}
