/*
 * Checks through Robolectric that the two skin pickers reached from MainActivity store the tapped
 * skin's index in Pref and mark its grid cell. open drives the navigation and builds the picker
 * from the intent that MainActivity started, while cell and background read a grid item's
 * background colour for the assertions.
 */
package com.cynerix.mppaidone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynerix.mppaidone.activity.ColorSkinsActivity;
import com.cynerix.mppaidone.activity.MainActivity;
import com.cynerix.mppaidone.activity.SkinsActivity;
import com.cynerix.mppaidone.helper.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SkinsTest extends AppTest {

    /**
     * Opens the skins screen from MainActivity's control.
     */
    private <T extends Activity> T open(int control, Class<T> screen) {
        MainActivity main = startMain(new Intent());
        click(main, control);
        // getNextStartedActivity hands back the intent recorded by the click, and building the
        // picker from that same intent keeps whatever MainActivity put into it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T skins = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return skins;
    }

    private static View cell(Activity skins, int position) {
        RecyclerView grid = (RecyclerView) skins.findViewById(R.id.dialog_rv);
        // Holders exist only for laid-out positions, which is why open settles before returning; a
        // position that was not laid out gives a null holder and this line throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        // The cell background must be a plain ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pictureSkinIsStoredAndMarked() {
        SkinsActivity skins = open(R.id.main_btn_skins, SkinsActivity.class);
        RecyclerView grid = (RecyclerView) skins.findViewById(R.id.dialog_rv);
        assertEquals(17, grid.getAdapter().getItemCount());

        cell(skins, 3).performClick();
        settle();
        assertEquals(3, Pref.getTheme(skins));
        assertEquals(Color.WHITE, background(cell(skins, 3)));
        assertEquals(Color.BLACK, background(cell(skins, 0)));

        skins.findViewById(R.id.skins_action_back).performClick();
        assertTrue(skins.isFinishing());
    }

    @Test
    public void colourSkinIsStoredFromIndex18() {
        ColorSkinsActivity skins = open(R.id.main_btn_color_skins, ColorSkinsActivity.class);

        cell(skins, 1).performClick();
        settle();
        // Tapping position 1 in the colour grid stores 1 + 18 = 19, so colour skins are numbered
        // from 18 in the same theme setting.
        assertEquals(19, Pref.getTheme(skins));
        assertEquals(Color.WHITE, background(cell(skins, 1)));
    }
}
