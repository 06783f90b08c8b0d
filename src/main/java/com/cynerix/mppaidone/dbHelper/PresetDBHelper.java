/*
 * Reads and writes named presets, each five text values plus an opt flag, in the Presets table
 * through the handle that the application's PlayerDBHelper exposes. Callers normally use
 * getInstance for one shared object, though the constructor is public too; either way the static
 * dbHelper is taken once from ApplicationDMPlayer, and openDataBase must already have run on it.
 * dumbData seeds ten presets with ids 1 to 10, the lookups return a fallback preset when no row
 * matches, and getPresetsCount counts rows whose opt is 1.
 */
package com.cynerix.mppaidone.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cynerix.mppaidone.application.ApplicationDMPlayer;
import com.cynerix.mppaidone.model.Presets;

public class PresetDBHelper {

    private static PresetDBHelper mInstance = null;
    /**
     * Static and set by the first constructor call, so every instance shares one PlayerDBHelper.
     */
    private static PlayerDBHelper dbHelper = null;
    private SQLiteDatabase sampleDB;
    public Context context;

    public static synchronized PresetDBHelper getInstance(Context context) {
        if (mInstance == null) {

            mInstance = new PresetDBHelper(context);
        }

        return mInstance;
    }

    /**
     * Being public, a direct call makes an instance beside the singleton; both still share
     * dbHelper.
     */
    public PresetDBHelper(Context context) {
        this.context = context;
        if (dbHelper == null) {
            dbHelper = ((ApplicationDMPlayer) context.getApplicationContext()).DB_HELPER;
        }
    }

    /**
     * Writes all eight columns in table order with INSERT OR REPLACE on preset_id, so saving an
     * existing id overwrites that preset. Returns 0 only when an exception escapes the inner
     * block; a failure while binding or executing is printed and the method still returns 1.
     */
    public long insertPresets(Presets val) {

        boolean status = true;
        try {
            sampleDB = this.dbHelper.getDB();
            sampleDB.beginTransaction();

            String sql = "Insert or Replace into Presets values(?,?,?,?,?,?,?,?);";

            SQLiteStatement insert = sampleDB.compileStatement(sql);
            try {
                insert.clearBindings();
                insert.bindLong(1, val.getPresetId());
                insert.bindString(2, val.getPresetName());
                insert.bindString(3, val.getPreset1());
                insert.bindString(4, val.getPreset2());
                insert.bindString(5, val.getPreset3());
                insert.bindString(6, val.getPreset4());
                insert.bindString(7, val.getPreset5());
                // opt is stored as the text form of getOpt, e.g. 1 becomes "1".
                insert.bindString(8, String.valueOf(val.getOpt()));

                insert.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            insert.close();
            sampleDB.setTransactionSuccessful();
        } catch (Exception e) {
            status = false;
            Log.e("XML:", e.toString());
        } finally {
            sampleDB.endTransaction();
        }
        if (status)
            return 1;
        return 0;
    }

    /**
     * A plain insert without opt, so opt takes its NULL default and the row never matches the opt
     * = 1 queries; an existing preset_id makes insert return -1 instead of replacing the row.
     */
    public long save(Presets val) {
        sampleDB = this.dbHelper.getDB();
        // An exception thrown before setTransactionSuccessful makes the finally block roll the
        // transaction back and passes the exception on to the caller.
        sampleDB.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("preset_id", val.getPresetId());
            values.put("preset_name", val.getPresetName());
            values.put("preset_1", val.getPreset1());
            values.put("preset_2", val.getPreset2());
            values.put("preset_3", val.getPreset3());
            values.put("preset_4", val.getPreset4());
            values.put("preset_5", val.getPreset5());

            long rowId = sampleDB.insert("Presets", null, values);
            sampleDB.setTransactionSuccessful();
            return rowId;
        } finally {
            sampleDB.endTransaction();
        }
    }

    /**
     * The id is an int, so it can only add a number to the SQL. preset_id is the primary key, so
     * at most one row matches; the loop keeps the last row it reads.
     */
    public Presets getPresetsFromSQLDBCursor(int presetid) {
        Presets phelper = new Presets();
        String sqlQuery = "Select * from Presets WHERE preset_id = " + presetid;
        sampleDB = this.dbHelper.getDB();
        Cursor mCursor = sampleDB.rawQuery(sqlQuery, null);
        // No matching row gives a fallback preset with id 0, every text field "0" and opt 1,
        // rather than null.
        if (mCursor.getCount() > 0) {
            try {
                if (mCursor.getCount() >= 1) {
                    while (mCursor.moveToNext()) {
                        int ID = mCursor.getInt(mCursor.getColumnIndex("preset_id"));
                        String NAME = mCursor.getString(mCursor.getColumnIndex("preset_name"));
                        String PRESET1 = mCursor.getString(mCursor.getColumnIndex("preset_1"));
                        String PRESET2 = mCursor.getString(mCursor.getColumnIndex("preset_2"));
                        String PRESET3 = mCursor.getString(mCursor.getColumnIndex("preset_3"));
                        String PRESET4 = mCursor.getString(mCursor.getColumnIndex("preset_4"));
                        String PRESET5 = mCursor.getString(mCursor.getColumnIndex("preset_5"));
                        int OPT = mCursor.getInt(mCursor.getColumnIndex("opt"));
                        phelper = new Presets(ID, NAME, PRESET1, PRESET2, PRESET3, PRESET4, PRESET5, OPT);
                        Log.v("TAG-ADAPTER", phelper.getPreset1());
                    }
                }
                mCursor.close();
            }
            catch (Exception exception) {
                mCursor.close();
                exception.printStackTrace();
            }
        } else {
            mCursor.close();
            phelper = new Presets(0, "0", "0", "0", "0", "0", "0", 1);
            Log.v("TAG-ADAPTER", phelper.getPreset1());
        }
        return phelper;
    }


    /**
     * Same as the lookup above but matches only when the row's opt is 1, so a preset written
     * through save, with opt NULL, yields the fallback.
     */
    public Presets getPresetsFromSQLDBCursorWithWhere(int presetid) {
        Presets phelper = new Presets();
        String sqlQuery = "Select * from Presets WHERE preset_id = " + presetid + " AND opt = 1";
        sampleDB = this.dbHelper.getDB();
        Cursor mCursor = sampleDB.rawQuery(sqlQuery, null);
        if (mCursor.getCount() > 0) {
            try {
                if (mCursor.getCount() >= 1) {
                    while (mCursor.moveToNext()) {


                        int ID = mCursor.getInt(mCursor.getColumnIndex("preset_id"));
                        String NAME = mCursor.getString(mCursor.getColumnIndex("preset_name"));
                        String PRESET1 = mCursor.getString(mCursor.getColumnIndex("preset_1"));
                        String PRESET2 = mCursor.getString(mCursor.getColumnIndex("preset_2"));
                        String PRESET3 = mCursor.getString(mCursor.getColumnIndex("preset_3"));
                        String PRESET4 = mCursor.getString(mCursor.getColumnIndex("preset_4"));
                        String PRESET5 = mCursor.getString(mCursor.getColumnIndex("preset_5"));
                        int OPT = mCursor.getInt(mCursor.getColumnIndex("opt"));

                        phelper = new Presets(ID, NAME, PRESET1, PRESET2, PRESET3, PRESET4, PRESET5, OPT);
                        Log.v("TAG-ADAPTER", phelper.getPreset1());
                    }
                }
                mCursor.close();
            }
            catch (Exception exception) {
                mCursor.close();
                exception.printStackTrace();
            }
        } else {
            mCursor.close();
            phelper = new Presets(0, "0", "0", "0", "0", "0", "0", 1);
            Log.v("TAG-ADAPTER", phelper.getPreset1());
        }
        return phelper;
    }

    /**
     * Counts by loading every opt = 1 row into a cursor and reading its size; after dumbData fills
     * an empty table this is 10.
     */
    public int getPresetsCount() {
        String sqlQuery = "Select * from Presets WHERE opt = 1";
        sampleDB = this.dbHelper.getDB();
        Cursor mCursor = sampleDB.rawQuery(sqlQuery, null);
        int count = mCursor.getCount();
        mCursor.close();
        return count;
    }

    /**
     * Seeds ids 1 through 10, each a name with five text values and opt 1; since insertPresets
     * replaces on preset_id, running it again restores these ten rows instead of duplicating them.
     */
    public void dumbData() {

        Presets phelper = new Presets(1, "Normal", "60", "50", "50", "50", "60",1);
        Presets phelper2 = new Presets(2, "Classical", "60", "55", "45", "55", "55",1);
        Presets phelper3 = new Presets(3, "Dance", "70", "50", "55", "60", "50",1);
        Presets phelper4 = new Presets(4, "Flat", "50", "50", "50", "50", "50",1);
        Presets phelper5 = new Presets(5, "Folk", "60", "50", "50", "55", "55",1);

        Presets phelper6 = new Presets(6, "Heavy Metal", "60", "55", "80", "55", "50",1);
        Presets phelper7 = new Presets(7, "Hip Hop", "60", "60", "50", "65", "55",1);
        Presets phelper8 = new Presets(8, "Jazz", "65", "55", "45", "55", "60",1);
        Presets phelper9 = new Presets(9, "Pop", "45", "55", "60", "55", "40",1);
        Presets phelper10 = new Presets(10, "Rock", "60", "55", "50", "55", "60",1);

        // Each call runs its own transaction, so one failed insert does not undo the others.
        insertPresets(phelper);
        insertPresets(phelper2);
        insertPresets(phelper3);
        insertPresets(phelper4);
        insertPresets(phelper5);
        insertPresets(phelper6);
        insertPresets(phelper7);
        insertPresets(phelper8);
        insertPresets(phelper9);
        insertPresets(phelper10);
    }

}
