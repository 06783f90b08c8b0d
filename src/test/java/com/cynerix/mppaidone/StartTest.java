/*
 * Runs the app from its launcher entry and follows SplashActivity's hand-off to MainActivity on
 * Robolectric's main looper, with time advanced by hand through idleFor. Each test sets which
 * runtime permissions are granted before launch. It then checks that the splash asks for a missing
 * one and holds back while the request is open. It also checks that MainActivity starts only after
 * the wait runs out while the splash is in the foreground.
 */
package com.cynerix.mppaidone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private SplashActivity launch() {
        // Resolving the launcher intent through the package manager checks that the manifest names
        // SplashActivity as the entry point, instead of building that class directly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void splashOpensTheSongLibrary() {
        library("blue moon", "sun");
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();

        // 2500 ms of simulated time is enough for the splash wait to run out when nothing holds it
        // back; the same span is used after each hold is lifted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = startMain(next);
        // Titles are shown with their first letter capitalised, so "blue moon" appears as "Blue
        // moon".
        assertEquals(Arrays.asList("Blue moon", "Sun"), shown(main, R.id.songTitle));
        assertEquals(Arrays.asList("Artist 0", "Artist 1"), shown(main, R.id.songArtistName));
    }

    @Test
    public void splashAsksForADeniedPermissionAndGoesOnWhenRefused() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();

        // Both permissions are requested together and in this order, even though write access was
        // already granted.
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric records the permission request as a started activity; once it is taken,
        // nothing else is queued, so 5 s passed without the splash moving on.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A refused phone-state permission does not stop the splash; the result alone releases it.
        splash.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashLeftDuringItsWaitGoesOnWhenResumed() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // While stopped, 5 s passes with nothing started; the hand-off waits until the activity is
        // resumed again.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
