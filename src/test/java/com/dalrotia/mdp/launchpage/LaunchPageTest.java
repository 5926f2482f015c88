/*
 * Tests the launch page that MainActivity shows when started without a screen extra: the default
 * language and country, choices made in the picker dialogs, and Confirm storing them so the next
 * start goes straight to home. A second test confirms after the system recreates the activity, and
 * a third checks what LocalizedStrings and ColorResolver give for known and missing keys. pick()
 * and idle() advance the main looper by fixed steps rather than polling.
 */
package com.dalrotia.mdp.launchpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.dalrotia.mdp.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.base.lib.common.config.LocalizedStrings;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.mobile.client.common.style.color.ColorResolver;

@RunWith(RobolectricTestRunner.class)
public class LaunchPageTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void pick(MainActivity activity, FieldSelector field, String tag, String name) {
        field.performClick();
        // idle(0) runs the tasks already posted, so the picker fragment is added before it is
        // looked up by tag.
        idle(0);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The list is taken as the fourth child of the picker's root view, so this depends on the
        // picker's layout order.
        ListView list = (ListView) ((android.view.ViewGroup) picker.requireView()).getChildAt(3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item whose text equals the name is clicked; if none matches, nothing is picked
            // and the caller's assertions fail.
            if (list.getAdapter().getItem(i).equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        idle(500);
    }

    @Test
    public void firstLaunchStoresTheChoiceAndTheNextStartGoesPast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(MainActivity.LAUNCH_PAGE, activity.getCurrentScreen());
        // Half a second of looper time lets the lists load and the defaults apply before they are
        // read.
        idle(500);
        LaunchPage page = activity.requireViewById(com.dalrotia.mdp.androidLibs.R.id.launchPage);
        // The lists are loaded and the defaults applied: English and the United Kingdom.
        assertEquals("English", page.getFieldSelectorLanguage().getFieldSelectorText().getText().toString());
        assertEquals("United Kingdom", page.getFieldSelectorCountry().getFieldSelectorText().getText().toString());
        assertEquals("Country", page.getCountryTitle().getText().toString());

        pick(activity, page.getFieldSelectorCountry(), "CountryAutoComplete", "France");
        // A country pick is stored at once, before Confirm.
        assertEquals("France", PreferenceStore.preferences().getString("APP_COUNTRY", null));
        pick(activity, page.getFieldSelectorLanguage(), "LanguageAutoComplete", "French");
        assertEquals("France", page.getFieldSelectorCountry().getFieldSelectorText().getText().toString());
        // Picking French relabels the country title but keeps the chosen country.
        assertEquals("Pays", page.getCountryTitle().getText().toString());

        page.getConfirmButton().performClick();
        idle(0);
        SharedPreferences prefs = PreferenceStore.preferences();
        // Confirm stores codes rather than names: France gives FR, French gives fr.
        assertEquals("FR", prefs.getString("COUNTRY_SITE", null));
        assertEquals("fr", prefs.getString("LANGUAGE", null));
        assertEquals("home_page_fragment", activity.getCurrentScreen());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.LAUNCH_PAGE) == null);
        controller.destroy();

        // The preferences written above stay for this new activity within the same test, so it
        // skips the launch page and has the French strings loaded.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home_page_fragment", second.getCurrentScreen());
        assertEquals("Pays", LocalizedStrings.getLocalizedString("tx_merciapps_country"));
    }

    @Test
    public void aLaunchPageThatTheSystemRecreatesStillConfirms() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        // The rebuilt launch page must still have a working Confirm button.
        controller.recreate();
        idle(500);
        MainActivity activity = controller.get();
        ((LaunchPage) activity.requireViewById(com.dalrotia.mdp.androidLibs.R.id.launchPage)).getConfirmButton().performClick();
        idle(0);
        assertEquals("home_page_fragment", activity.getCurrentScreen());
    }

    @Test
    public void lookUpsReadTheLoadedLanguageAndGiveDefaultsForMissingKeys() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A missing string key gives an empty string and a missing colour gives black, while a
        // known colour resolves to its hex value.
        assertEquals("", LocalizedStrings.getLocalizedString("tx_no_such_key"));
        assertEquals(Color.BLACK, ColorResolver.getColor("noSuchColour"));
        assertEquals(Color.parseColor("#0B4F8A"), ColorResolver.getColor("brandPrimary"));
        // loadJson takes the JSON text and a callback; from Java the Kotlin callback must return
        // Unit.INSTANCE.
        LocalizedStrings.loadJson("{\"tx_merciapps_country\": \"Pays\"}", () -> kotlin.Unit.INSTANCE);
        assertEquals("Pays", LocalizedStrings.RemoteConfig.getText("tx_merciapps_country"));
        // A remote key absent from the loaded JSON gives an empty string.
        assertEquals("", LocalizedStrings.getRemoteValue("defaultCountryCode"));
    }
}
