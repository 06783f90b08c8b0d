/*
 * Keeps small settings (theme, list position, list size, first-run flag, seek values and preset)
 * in one private SharedPreferences file named after the app's package. Each setter opens that
 * file, puts one key through an editor and calls apply, while each getter reads the same key and
 * falls back to a fixed default when it was never stored. The Context overloads use the same file
 * and keys as the Activity ones, so a value written through one is read by the other. Seek
 * progress is kept under a key per seek number, with the latest number saved separately.
 */
package com.cynerix.mppaidone.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Pref {

    private static final String PRE_THEME = "theme";
    public static final String position =  "position";
    public static final String size =  "size";
    public static final String isFirst =  "is_first";
    public static final String SEEK_PROGRESS =  "seek_progress";
    /**
     * Holds the seek number last passed to setSeekProgress, which getSeekProgress uses to find the
     * matching value.
     */
    public static final String SEEK_NO =  "seek_no";
    public static final String preset = "preset";

    /**
     * Set which theme is used now
     * @param activity activity whose package-named preferences are used
     * @param theme theme index to store
     */
    public static void setTheme(Activity activity, int theme){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PRE_THEME, theme);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after already sees the new value.
        editor.apply();
    }

    /**
     * get which theme is used
     * @param activity activity whose package-named preferences are used
     * @return
     * stored theme index, 0 if none was set
     */
    public static int getTheme(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        return preferences.getInt(PRE_THEME,0);
    }

    public static void setPosition(Activity activity,int pos){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(position,pos);
        editor.apply();
    }
    /**
     * Activity is also a Context, so a call with an Activity picks the overload above; both write
     * the same key.
     */
    public static void setPosition(Context activity,int pos){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(position,pos);
        editor.apply();
    }

    public static int getPosition(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        return preferences.getInt(position,0);
    }

    public static int getPosition(Context activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        return preferences.getInt(position,0);
    }

    public static void setListSize(Activity activity,int s){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(size,s);
        editor.apply();
    }

    public static int getListSize(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        return preferences.getInt(size,0);
    }

    public static void setFirst(Activity activity,boolean s){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isFirst,s);
        editor.apply();
    }

    public static boolean getFirst(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as the first run until setFirst stores false.
        return preferences.getBoolean(isFirst,true);
    }

    public static void setSeekProgress(Activity activity,int seek,int seekNo){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The seek number itself, as text, is the key: setSeekProgress(a, 30, 2) stores 30 under
        // "2" and 2 under "seek_no", so each number keeps its own value but only the latest number
        // is recorded.
        editor.putInt(String.valueOf(seekNo),seek);
        editor.putInt(SEEK_NO,seekNo);
        editor.apply();
    }

    /**
     * Returns a single-entry map keyed by the last stored seek number. The value is read from the
     * key made from that number, as setSeekProgress stores it, and is 50 when that key is absent.
     */
    public static HashMap<Integer,Integer> getSeekProgress(Activity activity){
        HashMap<Integer,Integer> hashMap = new HashMap<>();
        int seekNo = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE).getInt(SEEK_NO,0);
        // Continuing the example, this returns {2=30}; before any call it reads number 0 and, with
        // no key "0", returns {0=50}.
        hashMap.put(seekNo, activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE).getInt(String.valueOf(seekNo),50));
        return hashMap;
    }

    public static void setPreset(Activity activity,int pres){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preset,pres);
        editor.apply();
    }

    public static int getPreset(Context activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        // Preset 4 is returned until setPreset stores another value; the Activity overload below
        // uses the same default.
        return preferences.getInt(preset,4);
    }

    public static int getPreset(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
        return preferences.getInt(preset,4);
    }

}
