/*
 * Robolectric tests of the main menu screen, Navigation, each started through Screens.menu with
 * the main looper drained. They check three things. The header image must match getBestTop for its
 * measured size, the twelve tiles must sit in a four-row table, and the Language setting must be
 * labelled. The back key must ask before the screen finishes. A notification bundle in the start
 * intent must open an alert showing its message.
 */
package com.weltanor.gcon.was2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanor.gcon.was2019.Activities.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void mainMenuShowsHeaderByItsSizeTwelveTilesAndSettings() {
        Navigation menu = Screens.menu();
        assertFalse(menu.getSupportActionBar().isShowing());
        ImageView top = menu.findViewById(R.id.imageView2);
        // getCreatedFromResId gives the drawable resource the header image was built from, so it
        // must be the one getBestTop picks for the view's width and height.
        assertEquals(menu.getBestTop(top.getWidth(), top.getHeight()), shadowOf(top.getDrawable()).getCreatedFromResId());

        String[] words = {"Welcome", "Programme", "My programme", "Timeline", "Speakers", "Posters", "Authors",
                "General information", "Social events", "Exhibition", "Sponsors and societies", "Organization"};
        ViewGroup table = menu.findViewById(R.id.tableLayout);
        assertEquals(4, table.getChildCount());
        for (int i = 0; i < 12; i++) {
            // Three tiles per row, so tile i sits in row i / 3 and column i % 3. For example, i =
            // 7 is row 2, column 1, and its id must be button_8.
            ViewGroup tile = (ViewGroup) ((ViewGroup) table.getChildAt(i / 3)).getChildAt(i % 3);
            assertEquals(menu.getResources().getIdentifier("button_" + (i + 1), "id", menu.getPackageName()), tile.getId());
            assertEquals(words[i], ((TextView) tile.getChildAt(0)).getText().toString());
        }
        ViewGroup settings = (ViewGroup) menu.findViewById(R.id.settings).getParent();
        // Child 1 of the settings icon's parent is the setting's label.
        assertEquals("Language", ((TextView) settings.getChildAt(1)).getText().toString());

        // These pairs fix which header drawable getBestTop picks near each screen size. For
        // example, 1080 by 800 gives the 1080x810 image, and 1440 by 1110 gives the 1440x1180
        // image.
        assertEquals(R.drawable.top_720x537, menu.getBestTop(720, 540));
        assertEquals(R.drawable.top_1080x810, menu.getBestTop(1080, 800));
        assertEquals(R.drawable.top_1080x1017, menu.getBestTop(1080, 1000));
        assertEquals(R.drawable.top_1440x1180, menu.getBestTop(1440, 1110));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        Navigation menu = Screens.menu();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.buttonNo).performClick();
        // After No, the dialog is closed and the menu is still running.
        assertFalse(exit.isShowing() || menu.isFinishing());

        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The same dialog object is shown again on a second back press, and Yes finishes the menu.
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.buttonYes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void notificationMessageShowsInADialog() {
        Bundle notification = new Bundle();
        notification.putBoolean("notification", true);
        notification.putString("message", "Hall B opens at 9:00");
        // The notification travels inside a Bundle extra named bundle, not as top-level extras.
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), Navigation.class).putExtra("bundle", notification));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Notification", shadowOf(dialog).getTitle().toString());
        assertEquals("Hall B opens at 9:00", shadowOf(dialog).getMessage().toString());
    }
}
