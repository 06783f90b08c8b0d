/*
 * Owns the player's SQLite database: it defines the schema for MostPlay, Favourites, three custom
 * playlist tables and Presets, and holds the read-write handle that the table helpers fetch
 * through getDB. The database name and version come from string resources. That handle exists only
 * after openDataBase opens the file at DB_PATH; until then getDB returns null. Schema creation and
 * upgrade run through the SQLiteOpenHelper callbacks, which work on the helper's own connection,
 * separate from that handle.
 */
package com.cynerix.mppaidone.dbHelper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cynerix.mppaidone.R;

public class PlayerDBHelper extends SQLiteOpenHelper
{
    private String DB_PATH = "";
    private SQLiteDatabase db;

    public PlayerDBHelper(Context context)
    {
        // The version resource must parse as an integer, or construction throws
        // NumberFormatException.
        super(context, context.getResources().getString(R.string.DataBaseName), null, Integer.parseInt(context.getResources().getString(R.string.DataBaseName_Version)));

        final String DATABASE_NAME = context.getResources().getString(R.string.DataBaseName);
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
        // Creates the database file if it does not exist. The returned handle is closed at once.
        context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null).close();
    }

    /**
     * Package-private, so only the table helpers in this package read it; it stays null until
     * openDataBase succeeds.
     */
    SQLiteDatabase getDB()
    {
        return this.db;
    }

    /**
     * Creates the six tables in order; an SQL error is printed and the tables after the failing
     * one are not created.
     */
    public void onCreate(SQLiteDatabase db)
    {
        try
        {
            db.execSQL(sqlForCreateMostPlay());
            db.execSQL(sqlForCreateFavoritePlay());
            db.execSQL(sqlCustomPlayList("Folk"));
            db.execSQL(sqlCustomPlayList("Melody"));
            db.execSQL(sqlCustomPlayList("FamilyFavorite"));
            db.execSQL(sqlForPresets());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Every version change drops all six tables and rebuilds them empty, so stored playlists, play
     * history and presets are not carried over.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
            db.execSQL("DROP TABLE IF EXISTS MostPlay");
            db.execSQL("DROP TABLE IF EXISTS Favourites");
            db.execSQL("DROP TABLE IF EXISTS Folk");
            db.execSQL("DROP TABLE IF EXISTS Melody");
            db.execSQL("DROP TABLE IF EXISTS FamilyFavorite");
            db.execSQL("DROP TABLE IF EXISTS Presets");
            onCreate(db);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Closes the separately opened handle first, then the helper's own connection.
     */
    public synchronized void close()
    {
        if (getDB() != null) {
            getDB().close();
        }
        super.close();
    }

    public void openDataBase()
            throws SQLException
    {
        try
        {
            // On failure the error is printed and db keeps its previous value.
            this.db = SQLiteDatabase.openDatabase(this.DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static String sqlForCreateMostPlay()
    {
        return "CREATE TABLE MostPlay (_id INTEGER NOT NULL PRIMARY KEY,album_id INTEGER NOT NULL,artist TEXT NOT NULL,title TEXT NOT NULL,display_name TEXT NOT NULL,duration TEXT NOT NULL,path TEXT NOT NULL,audioProgress TEXT NOT NULL,audioProgressSec INTEGER NOT NULL,lastplaytime TEXT NOT NULL,playcount INTEGER NOT NULL);";
    }

    private static String sqlForCreateFavoritePlay()
    {
        return "CREATE TABLE Favourites (_id INTEGER NOT NULL PRIMARY KEY,album_id INTEGER NOT NULL,artist TEXT NOT NULL,title TEXT NOT NULL,display_name TEXT NOT NULL,duration TEXT NOT NULL,path TEXT NOT NULL,audioProgress TEXT NOT NULL,audioProgressSec INTEGER NOT NULL,lastplaytime TEXT NOT NULL,isfavorite INTEGER NOT NULL);";
    }

    /**
     * The three custom playlist tables share this layout; its last column is isfavorite as in
     * Favourites, where MostPlay has playcount.
     */
    private static String sqlCustomPlayList(String tableName)
    {
        return "CREATE TABLE " + tableName + " (_id INTEGER NOT NULL PRIMARY KEY,album_id INTEGER NOT NULL,artist TEXT NOT NULL,title TEXT NOT NULL,display_name TEXT NOT NULL,duration TEXT NOT NULL,path TEXT NOT NULL,audioProgress TEXT NOT NULL,audioProgressSec INTEGER NOT NULL,lastplaytime TEXT NOT NULL,isfavorite INTEGER NOT NULL);";
    }

    /**
     * Each Presets row holds a name, five text values and an opt field; every column except
     * preset_id defaults to NULL.
     */
    private static String sqlForPresets()
    {
        Log.v("11111111111", "1111111111111");
        return "CREATE TABLE Presets (preset_id INTEGER NOT NULL PRIMARY KEY,preset_name TEXT DEFAULT NULL,preset_1 TEXT DEFAULT NULL,preset_2 TEXT DEFAULT NULL,preset_3 TEXT DEFAULT NULL,preset_4 TEXT DEFAULT NULL,preset_5 TEXT DEFAULT NULL,opt TEXT DEFAULT NULL);";
    }
}
