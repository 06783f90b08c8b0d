package com.cynerix.mppaidone.helper;

import com.cynerix.mppaidone.R;

/**
 * themes holds 24 drawables, indices 0 to 23; a stored theme outside that range makes
 * MainActivity.onResume throw.
 */
public class AppController {

    /**
     * The skins' drawables, indexed by the stored theme: 0 to 16 are the picture skins, 18 on the
     * colour skins.
     */
    public static int[] themes = {
            R.drawable.theme_0, R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3,
            R.drawable.theme_4, R.drawable.theme_5, R.drawable.theme_6, R.drawable.theme_7,
            R.drawable.theme_8, R.drawable.theme_9, R.drawable.theme_10, R.drawable.theme_11,
            R.drawable.theme_12, R.drawable.theme_13, R.drawable.theme_14, R.drawable.theme_15,
            R.drawable.theme_16, R.drawable.theme_17, R.drawable.theme_18, R.drawable.theme_19,
            R.drawable.theme_20, R.drawable.theme_21, R.drawable.theme_22, R.drawable.theme_23
    };
}
