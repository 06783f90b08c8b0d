/*
 * Shows a three-column grid of the first theme images in AppController.themes, above a preview of
 * the theme stored in Pref. SkinsAdapter reports a tapped position to setSkin, which stores it
 * unchanged as the theme index. setSkin then reloads the preview with Glide and rebinds the grid
 * so the white marker follows. onResume redraws the preview from Pref whenever the screen returns.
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
import com.cynerix.mppaidone.adapter.SkinsAdapter;
import com.cynerix.mppaidone.helper.AppController;
import com.cynerix.mppaidone.helper.Constants;
import com.cynerix.mppaidone.helper.Pref;

import java.util.Arrays;

public class SkinsActivity extends AppCompatActivity{

    ImageButton ibBack;

    ImageView ivBackground;

    /**
     * Theme entries 0 to 16, because copyOfRange excludes its end index 17; a grid position equals
     * its theme index.
     */
    int[] skins;

    SkinsAdapter skinsAdapter;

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

        GridLayoutManager gridLayoutManager = new GridLayoutManager(SkinsActivity.this, 3);
        rvTheme.setLayoutManager(gridLayoutManager);

        skins = Arrays.copyOfRange(AppController.themes, 0, 17);
        skinsAdapter = new SkinsAdapter(SkinsActivity.this, skins);
        rvTheme.setAdapter(skinsAdapter);

    }

    /**
     * Example: tapping the sixth cell passes 5 and stores theme 5 with no offset, unlike the color
     * skins screen. notifyDataSetChanged then rebinds all cells so only the new one is white.
     */
    public void setSkin(int skin){
        Pref.setTheme(SkinsActivity.this, skin);
        Glide.with(SkinsActivity.this)
                .load(AppController.themes[Pref.getTheme(SkinsActivity.this)])
                .into(ivBackground);

        skinsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first preview also comes from here, because onCreate loads none and onResume always
        // follows it.
        Glide.with(SkinsActivity.this)
                .load(AppController.themes[Pref.getTheme(SkinsActivity.this)])
                .into(ivBackground);
    }

    /**
     * Requests an interstitial ad tagged with the test device and shows it from onAdLoaded; the
     * failure, open, close and leave callbacks are empty.
     */
    private void initFullAds() {
        mInterstitialAd = new InterstitialAd(SkinsActivity.this);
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
