package com.weltanor.gcon.was2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.weltanor.gcon.was2019.Activities.HTML_2;
import com.weltanor.gcon.was2019.Activities.Navigation;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static WebView web(HTML_2 page) {
        return page.findViewById(R.id.webView);
    }

    private static String url(HTML_2 page) {
        // The shadow records the last URL passed to the WebView; no page is rendered.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    private static Menu menuOf(HTML_2 page) {
        // The PopupMenu only supplies an empty Menu, which the page's onCreateOptionsMenu then
        // fills.
        Menu menu = new PopupMenu(page, web(page)).getMenu();
        page.onCreateOptionsMenu(menu);
        return menu;
    }

    //Presses a group tile and the button of one of its pages
    private static HTML_2 groupPage(Navigation menu, int tile, String title, String button) {
        Screens.press(menu, tile);
        Dialog extras = ShadowDialog.getLatestDialog();
        // The group's title must be plain text in the dialog, not one of its buttons.
        assertFalse(Screens.text(extras, title) instanceof Button);
        Screens.text(extras, button).performClick();
        // The button click queues the page start from the menu screen, so the intent is taken from
        // there.
        return Screens.next(menu);
    }

    @Test
    public void tileAndGroupButtonOpenTheirPagesWithTheMainMenuItem() {
        Navigation menu = Screens.menu();
        HTML_2 welcome = Screens.tile(menu, 1);
        assertEquals("file:///android_asset/web/Welcome_EN.html", url(welcome));
        assertEquals("Welcome", welcome.getTitle().toString());

        HTML_2 venue = groupPage(menu, 8, "General information", "Venue");
        assertEquals("file:///android_asset/web/Venue_EN.html", url(venue));
        // A page opened from a group has no goBack item. Its showMenu item returns to Navigation.
        assertNull(menuOf(venue).findItem(R.id.goBack));
        shadowOf(venue).clickMenuItem(R.id.showMenu);
        Intent back = shadowOf(venue).getNextStartedActivity();
        assertEquals(Navigation.class.getName(), back.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP, so the existing menu is brought back rather than
        // stacked again, and the page finishes itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(venue.isFinishing());
    }

    @Test
    public void linksOpenTheMapPagesAndOutsideAddresses() throws IOException {
        HTML_2 info = groupPage(Screens.menu(), 8, "General information", "Congress information");
        for (String link : new String[]{"zoom://planek/", "zoom://Venue/", "https://www.example.org/"}) {
            // Each link must be taken over by the app rather than loaded in the WebView. The
            // outside address starts a view intent, and the two zoom links each queue a page.
            assertTrue(shadowOf(web(info)).getWebViewClient().shouldOverrideUrlLoading(web(info), link));
        }
        // The shadow hands out started intents newest first. So the outside link comes out first,
        // then Venue, then the map page from the first link.
        Intent outside = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://www.example.org/"), outside.getData());

        HTML_2 venue = Screens.next(info);
        assertEquals("file:///android_asset/web/Venue_EN.html", url(venue));
        assertEquals("Congress information", venue.getTitle().toString());

        HTML_2 map = Screens.next(info);
        assertEquals("file:///android_asset/web/Planek_EN.html", url(map));
        // open throws if the Spanish map page is missing, so this line checks that the asset
        // exists.
        map.getAssets().open("web/Planek_ES.html").close();
        assertEquals("Get to the Congress", map.getTitle().toString());
        assertTrue(web(map).getSettings().getBuiltInZoomControls());
        assertTrue(menuOf(map).findItem(R.id.showMenu).isVisible());
        // goBack only finishes the map page and starts nothing.
        shadowOf(map).clickMenuItem(R.id.goBack);
        assertTrue(map.isFinishing());
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void choosingSpanishRestartsTheAppInSpanish() {
        Navigation menu = Screens.menu();
        menu.findViewById(R.id.settings).performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        assertFalse(Screens.text(languages, "Choose the language") instanceof Button);
        Screens.text(languages, "English");
        Screens.text(languages, "Spanish").performClick();
        assertFalse(languages.isShowing());
        // The choice is stored as the code "es" under the key language in the settings
        // preferences.
        assertEquals("es", menu.getSharedPreferences("settings", 0).getString("language", null));

        // Choosing a language starts a new Navigation. Its first tile then reads in Spanish and
        // opens the _ES page.
        Navigation restarted = Screens.next(menu);
        assertEquals("Bienvenida", ((TextView) ((ViewGroup) restarted.findViewById(R.id.button_1)).getChildAt(0)).getText().toString());
        assertEquals("file:///android_asset/web/Welcome_ES.html", url(Screens.tile(restarted, 1)));
    }
}
