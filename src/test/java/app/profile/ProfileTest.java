/*
 * Robolectric tests of the profile and vouchers screens against a local HTTP server started before
 * each test. profileOf signs in, opens the profile, waits for the name to load and checks the
 * name, member number and miles; vouchersFrom opens the vouchers tile and waits for rows. The
 * first test also checks that logout returns to the home screen, that the profile then fails to
 * load, and that another member then sees only their own data; the second checks the empty
 * vouchers page.
 */
package app.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.HomeScreens;
import com.dalrotia.mdp.MainActivity;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AirlineServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AirlineServer.start();
        HomeScreens.prefs();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static MainActivity profileOf(String email, String password, String name, String member, String miles) throws Exception {
        HomeScreens.signIn(email, password);
        MainActivity activity = HomeScreens.open("VIEW_PROFILE");
        TextView shown = activity.requireViewById(R.id.name);
        // The name is filled only after the server answers, so the wait ends once it has any text.
        HomeScreens.await(() -> shown.length() > 0);
        assertEquals(name, shown.getText().toString());
        assertEquals(member, ((TextView) activity.requireViewById(R.id.cardFreqFlyerNumber)).getText().toString());
        // Miles are shown with a thousands separator.
        assertEquals(miles, ((MilesBox) activity.requireViewById(R.id.milesBox)).getMilesValue().getText().toString());
        return activity;
    }

    private static RecyclerView vouchersFrom(MainActivity activity) throws Exception {
        activity.requireViewById(R.id.vouchersTile).performClick();
        HomeScreens.idle();
        RecyclerView list = activity.requireViewById(R.id.vouchersRecyclerView);
        // Waits for laid-out rows, not just adapter items, because the row texts are read next.
        HomeScreens.await(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void profileAndVouchersAreThoseOfTheMemberSignedInAndLogoutForgetsThem() throws Exception {
        MainActivity activity = profileOf("anna.berg@example.com", "Fjord2024", "Anna Berg", "DA100001", "48,250");
        RecyclerView list = vouchersFrom(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row is a single text view that joins the voucher's kind, amount and expiry with
        // double spaces.
        assertEquals("Upgrade voucher  1 upgrade  valid until 2027-04-30", ((TextView) list.getChildAt(0)).getText().toString());

        // A fresh profile activity is opened for the logout, separate from the one used for the
        // vouchers.
        activity = HomeScreens.open("VIEW_PROFILE");
        activity.requireViewById(R.id.logoutButton).performClick();
        HomeScreens.idle();
        assertEquals("home_page_fragment", activity.getCurrentScreen());
        TextView name = HomeScreens.open("VIEW_PROFILE").requireViewById(R.id.name);
        HomeScreens.await(() -> name.length() > 0);
        // After logout the name view carries the error text, so the same wait on a non-empty name
        // still works.
        assertEquals("Your profile could not be loaded", name.getText().toString());

        // Signing in as another member must show only that member's profile and vouchers.
        list = vouchersFrom(profileOf("louis.martin@example.fr", "Soleil-77", "Louis Martin", "DA100002", "1,200"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lounge pass  2 visits  valid until 2027-08-31", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void vouchersPageShowsTheEmptyViewWithNobodySignedIn() throws Exception {
        MainActivity activity = HomeScreens.open("VOUCHERS");
        EmptyView empty = activity.requireViewById(R.id.voucherEmptyView);
        // The empty view becomes visible only after the vouchers request is answered, and the list
        // must then be gone, not just empty.
        HomeScreens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No vouchers", empty.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, activity.requireViewById(R.id.vouchersRecyclerView).getVisibility());
    }
}
