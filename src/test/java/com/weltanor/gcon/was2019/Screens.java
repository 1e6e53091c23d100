/*
 * Test helper that drives Robolectric activities: opening the menu, pressing tiles by their
 * button_N id, tapping list rows and following the intent each step starts. Every start runs the
 * activity through setup and then drains the main looper. That way, work posted during creation
 * has run before the caller asserts. It also reads list rows, finds dialog texts, and polls a
 * condition for asynchronous work.
 */
package com.weltanor.gcon.was2019;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weltanor.gcon.was2019.Activities.Navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

//Moves through the app's screens as a user does
class Screens {

    static Navigation menu() {
        return start(new Intent(RuntimeEnvironment.getApplication(), Navigation.class));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component name. setup takes the activity
            // through create, start, resume and visible.
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T next(Activity from) {
        // Takes the next started intent from the shadow. When nothing was started the intent is
        // null, and getComponent throws.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void press(Navigation menu, int tile) {
        // Looks the id up by name, so tile 2 is R.id.button_2.
        menu.findViewById(menu.getResources().getIdentifier("button_" + tile, "id", menu.getPackageName())).performClick();
    }

    static <T extends Activity> T tile(Navigation menu, int tile) {
        press(menu, tile);
        return next(menu);
    }

    static ListView list(Activity screen) {
        // showList makes the ListView the content view, so it is the only child of the content
        // frame.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    //Each row as "text | info"
    static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        ListView list = list(screen);
        for (int i = 0; i < list.getCount(); i++) {
            Cursor row = (Cursor) list.getItemAtPosition(i);
            // Column 1 is text and column 2 is info. A null info, as in the day and hall lists,
            // leaves just the text.
            rows.add(row.getString(1) + (row.isNull(2) ? "" : " | " + row.getString(2)));
        }
        return rows;
    }

    static <T extends Activity> T tapRow(Activity screen, int position) {
        ListView list = list(screen);
        // The row id is passed on, so the screen's listener receives the database _id as its id.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        // peek leaves the queue unchanged. The result is null when the tap started nothing, as
        // with a section tap that only toggles the mark.
        return shadowOf(screen).peekNextStartedActivity() == null ? null : next(screen);
    }

    /**
     * Collects every TextView in the tree depth-first. Buttons are included because they extend
     * TextView.
     */
    static List<TextView> texts(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    static TextView text(Dialog dialog, String text) {
        // Returns the first view whose text matches exactly, searching the whole dialog window.
        for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("No " + text);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, about ten seconds in all, draining the main
        // looper each time. It then asserts the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
