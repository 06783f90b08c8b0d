/*
 * Shows a three-column grid of the theme images from AppController.themes index 18 onward, above a
 * preview of the theme stored in Pref. ColorSkinsAdapter reports a tapped grid position to
 * setSkin. setSkin turns that position back into a full theme index, stores it, reloads the
 * preview with Glide and rebinds the grid so the highlight follows. onResume redraws the preview
 * from Pref each time the screen returns, so a theme chosen on another screen also shows here.
 */
package com.cynerix.mppaidone.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.adapter.ColorSkinsAdapter;
import com.cynerix.mppaidone.helper.AppController;
import com.cynerix.mppaidone.helper.Constants;
import com.cynerix.mppaidone.helper.Pref;

import java.util.Arrays;

public class ColorSkinsActivity extends AppCompatActivity{

    ImageButton ibBack;

    ImageView ivBackground;

    /**
     * Copy of the theme entries from index 18 to the end; position p in the grid stands for theme
     * index p + 18.
     */
    int[] skins;

    ColorSkinsAdapter skinsAdapter;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ibBack = (ImageButton)findViewById(R.id.skins_action_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivBackground = (ImageView)findViewById(R.id.skins_iv_theme);

        RecyclerView rvTheme = (RecyclerView)findViewById(R.id.dialog_rv);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(ColorSkinsActivity.this, 3);
        rvTheme.setLayoutManager(gridLayoutManager);

        // color skins start at theme index 18
        skins = Arrays.copyOfRange(AppController.themes, 18, AppController.themes.length);
        // The adapter holds this activity so that a tap can call setSkin.
        skinsAdapter = new ColorSkinsAdapter(ColorSkinsActivity.this, skins);
        rvTheme.setAdapter(skinsAdapter);

    }

    /**
     * Example: tapping the first cell passes 0, so theme 18 is stored. The preview then reads the
     * value back from Pref, and notifyDataSetChanged rebinds every cell so the white marker moves
     * to the new one.
     */
    public void setSkin(int skin){
        Pref.setTheme(ColorSkinsActivity.this, skin + 18);
        Glide.with(ColorSkinsActivity.this)
                .load(AppController.themes[Pref.getTheme(ColorSkinsActivity.this)])
                .into(ivBackground);

        skinsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        // onCreate loads no preview, so the first image also comes from here; onResume always
        // follows onCreate.
        super.onResume();
        Glide.with(ColorSkinsActivity.this)
                .load(AppController.themes[Pref.getTheme(ColorSkinsActivity.this)])
                .into(ivBackground);
    }

    /**
     * Builds an interstitial ad with a request tagged for the test device and shows it as soon as
     * it loads; the other callbacks do nothing.
     */
    private void initFullAds() {
        mInterstitialAd = new InterstitialAd(ColorSkinsActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        MobileAds.initialize(getApplicationContext(), getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.TEST_DEVICE)
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

        });
    }
}
