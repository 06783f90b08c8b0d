package com.cynerix.mppaidone.application;

import android.app.Application;
import android.content.Context;

import com.cynerix.mppaidone.dbHelper.PlayerDBHelper;

public class ApplicationDMPlayer extends Application {

    /**
     * The application, for the parts that play without an activity at hand.
     */
    public static Context applicationContext;

    /**
     * The one database helper that the table helpers share.
     */
    public PlayerDBHelper DB_HELPER;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, as MediaController.playAudio reads it to load the stored preset.
        applicationContext = this;
        DB_HELPER = new PlayerDBHelper(this);
        // Opening through the helper runs its onCreate, which makes the tables on a new database;
        // openDataBase then opens the handle that getDB() hands out.
        DB_HELPER.getWritableDatabase();
        DB_HELPER.openDataBase();
    }
}
