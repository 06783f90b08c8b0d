/*
 * Shows a splash screen over the stored theme background, with an icon sized for tablet or phone
 * and a slide-in animation, then replaces itself with MainActivity after 2500 ms. When
 * PermissionUtils.isMarshmallow is true, the timer waits until the phone-state and storage
 * permissions are granted or one is refused. That asking happens through
 * onRequestPermissionsResult. The paused and skipped flags let the lifecycle callbacks hold back
 * the jump while the screen is in the background and restart the wait when it returns.
 */
package com.cynerix.mppaidone.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.mppaidone.R;
import com.cynerix.mppaidone.helper.AppController;
import com.cynerix.mppaidone.helper.Pref;
import com.cynerix.mppaidone.utils.PermissionUtils;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {

    ImageView ivBackground, ivIcon;
    TextView tvText;
    Animation anim;
    /**
     * Set while the activity is paused so the delayed jump to MainActivity is skipped in the
     * background; skipped marks a jump that onResume has to start again.
     */
    boolean paused = false, skipped = false;
    /**
     * Delay in milliseconds before MainActivity opens.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 2500;
    /**
     * Order matters: index 0 and index 1 are checked and re-requested one at a time in
     * onRequestPermissionsResult.
     */
    String[] neededPermissions = {
            READ_PHONE_STATE,
            WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ivBackground = (ImageView)findViewById(R.id.splash_iv_theme);
        tvText = (TextView)findViewById(R.id.iVText);

        // The cast selects Glide's Activity overload; the image shown is the theme index stored in
        // Pref.
        Glide.with((Activity) this).load(AppController.themes[Pref.getTheme(this)]).into(ivBackground);

        ivIcon = (ImageView)findViewById(R.id.splash_icon);

        // Read from resources, so the value follows whichever resource qualifiers match the
        // device.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        Log.v("Device is Tab",String.valueOf(isTablet));
        if (isTablet){
            // LayoutParams sizes are in pixels, so tablets get a 150 by 150 pixel icon and phones
            // 125 by 125; requestLayout makes the new size take effect.
            ivIcon.getLayoutParams().height = 150;
            ivIcon.getLayoutParams().width = 150;
            ivIcon.requestLayout();
        } else {
            ivIcon.getLayoutParams().height = 125;
            ivIcon.getLayoutParams().width = 125;
            ivIcon.requestLayout();
        }

        anim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.slide_in_left);
        // One Animation instance drives both views; reset rewinds it to its start first.
        anim.reset();
        ivIcon.startAnimation(anim);
        tvText.startAnimation(anim);

        if (PermissionUtils.isMarshmallow()){
            if (ActivityCompat.checkSelfPermission(this, neededPermissions[0]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, neededPermissions[1]) == PackageManager.PERMISSION_GRANTED){
                splashing();
            } else {
                // Request code 1 is the one onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, neededPermissions, 1);
            }
        } else
            splashing();

    }

    /**
     * Opens MainActivity after 2500 ms unless paused; a paused splash waits again when it resumes.
     */
    public void splashing(){
        // A Handler made on the main thread posts the runnable back to that thread, so
        // startActivity and finish run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!paused){
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else
                    skipped = true;
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Asks, one permission at a time, until both are granted. A denied permission is not
        // asked again: the timer starts without it.
        if (requestCode == 1){
            // Example: results of granted and denied set denied, so the timer starts at once. Two
            // granted results fall through to the state checks, which also start it. An empty
            // array leaves denied false and leads to the state checks, which request again.
            boolean denied = false;
            for (int result : grantResults)
                denied |= result == PackageManager.PERMISSION_DENIED;
            // follow-up requests ask for a single permission, so check the actual state
            if (denied){
                splashing();
            } else if (ActivityCompat.checkSelfPermission(this, neededPermissions[0]) == PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.checkSelfPermission(this, neededPermissions[1]) == PackageManager.PERMISSION_GRANTED){
                    splashing();
                } else {
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{neededPermissions[1]}, 1);
                }
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{neededPermissions[0]}, 1);
            }

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
        // The resumed wait is a full 2500 ms again, not what was left of the first one.
        if (skipped){
            skipped = false;
            splashing();
        }
    }
}
