/*
 * Drives the song menu and the search box as a user would, checking the titles the list shows
 * after each step. Adding works from library rows and removing works from playlist rows. Because
 * each choose acts on whichever list is on screen, the order of clicks matters. Titles show with
 * their first letter capitalised, so the library title "blue moon" appears as "Blue moon".
 */
package com.cynerix.mppaidone;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.cynerix.mppaidone.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PlayListTest extends AppTest {

    /**
     * Opens the menu of the row at position and chooses the item of that title.
     */
    private static void choose(MainActivity main, int position, String title) {
        // Opens the popup that showMenuMore builds for that row.
        row(main, position).findViewById(R.id.li_ib_more).performClick();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matches by title, so "Melody" or "Remove" picks the right item whatever its id.
            if (menu.getItem(i).getTitle().toString().equals(title))
                shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
        }
        // Lets the list lay out any adapter change that the choice made.
        settle();
    }

    @Test
    public void songMenuAddsToAndRemovesFromAPlaylist() {
        library("amber", "blue moon", "sun");
        MainActivity main = startMain(new Intent());

        // The library is sorted by title, so rows 0 and 2 are amber and sun.
        choose(main, 0, "Melody");
        choose(main, 2, "Melody");
        click(main, R.id.main_btn_melody);
        assertEquals(Arrays.asList("Amber", "Sun"), shown(main, R.id.songTitle));

        // Row 0 of the Melody list is Amber; removing it reloads the list in place.
        choose(main, 0, "Remove");
        assertEquals(Collections.singletonList("Sun"), shown(main, R.id.songTitle));
        click(main, R.id.main_btn_melody);
        assertEquals(Collections.singletonList("Sun"), shown(main, R.id.songTitle));
        // Nothing was added to Folk, so its list is empty.
        click(main, R.id.main_btn_folk);
        assertEquals(Collections.emptyList(), shown(main, R.id.songTitle));
        click(main, R.id.main_btn_songs);
        assertEquals(Arrays.asList("Amber", "Blue moon", "Sun"), shown(main, R.id.songTitle));
    }

    private static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.main_et_search)).setText(text);
        // The filter runs on a thread of its own, then hands its result to the main thread.
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
        settle();
    }

    @Test
    public void searchFiltersTheLibraryByTitleInAnyCase() {
        library("Blue Moon", "moonlight", "Sun");
        MainActivity main = startMain(new Intent());

        // Matching ignores case and finds the text anywhere in a title, so MOON matches both Blue
        // Moon and moonlight.
        search(main, "MOON");
        assertEquals(Arrays.asList("Blue Moon", "Moonlight"), shown(main, R.id.songTitle));
        // Clearing the search shows the whole library again.
        search(main, "");
        assertEquals(Arrays.asList("Blue Moon", "Moonlight", "Sun"), shown(main, R.id.songTitle));
    }
}
