/*
 * Robolectric tests of the rating prompt, opened as the rating_dialog screen and found by that
 * fragment tag. Rate must start an activity on the store address for this package, mark the app as
 * rated in preferences and close the prompt so it does not open again. Later only closes the
 * prompt, and no thanks closes it without starting anything and also keeps it from opening again.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrotia.mdp.HomeScreens;
import com.dalrotia.mdp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.lib.common.services.prefs.PreferenceStore;
import app.rating.dialog.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private static RatingDialog dialog(MainActivity activity) {
        return (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating_dialog");
    }

    @Test
    public void rateOpensTheStoreAndThePromptDoesNotComeAgain() {
        MainActivity activity = HomeScreens.open("rating_dialog");
        RatingDialog rating = dialog(activity);
        assertEquals("Enjoying the app?", rating.getRatingTitle().getText().toString());
        rating.getPositiveButton().performClick();
        HomeScreens.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The address is built from the running package name, so the check holds for any
        // application id.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(PreferenceStore.preferences().getBoolean("APPLICATION_ALREADY_RATED", false));
        assertNull(dialog(activity));
        assertNull(dialog(HomeScreens.open("rating_dialog")));
    }

    @Test
    public void laterOnlyClosesAndNoThanksStopsThePrompt() {
        MainActivity activity = HomeScreens.open("rating_dialog");
        dialog(activity).getLaterButton().performClick();
        HomeScreens.idle();
        assertNull(dialog(activity));
        // Later leaves the rated flag unset, which is why the prompt can open again below.
        assertTrue(!PreferenceStore.preferences().getBoolean("APPLICATION_ALREADY_RATED", false));

        MainActivity again = HomeScreens.open("rating_dialog");
        dialog(again).getNegativeButton().performClick();
        HomeScreens.idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        // A new open after no thanks must find no prompt at all.
        assertNull(dialog(HomeScreens.open("rating_dialog")));
    }
}
