package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import app.base.lib.common.services.prefs.PreferenceStore;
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

    @Test
    public void profileShowsTheMemberAndLogoutForgetsTheSignInAndGoesHome() throws Exception {
        PreferenceStore.preferences().edit().putBoolean("isLoggedIn", true).commit();
        MainActivity activity = HomeScreens.open("VIEW_PROFILE");
        TextView name = activity.requireViewById(R.id.name);
        HomeScreens.await(() -> name.length() > 0);
        assertEquals("Anna Smith", name.getText().toString());
        assertEquals("DA100200", ((TextView) activity.requireViewById(R.id.cardFreqFlyerNumber)).getText().toString());
        assertEquals("48,250", ((MilesBox) activity.requireViewById(R.id.milesBox)).getMilesValue().getText().toString());

        activity.requireViewById(R.id.logoutButton).performClick();
        HomeScreens.idle();
        assertFalse(PreferenceStore.preferences().contains("isLoggedIn"));
        assertEquals("home_page_fragment", activity.getCurrentScreen());
    }

    @Test
    public void vouchersTileOpensTheVouchersOfTheMember() throws Exception {
        MainActivity activity = HomeScreens.open("VIEW_PROFILE");
        activity.requireViewById(R.id.vouchersTile).performClick();
        HomeScreens.idle();
        RecyclerView list = activity.requireViewById(R.id.vouchersRecyclerView);
        HomeScreens.await(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Upgrade voucher  1 upgrade  valid until 2027-04-30", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void vouchersPageShowsTheEmptyViewForAMemberWithoutVouchers() throws Exception {
        PreferenceStore.preferences().edit().putString("MEMBER_NUMBER", "DA100300").commit();
        MainActivity activity = HomeScreens.open("VOUCHERS");
        EmptyView empty = activity.requireViewById(R.id.voucherEmptyView);
        HomeScreens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No vouchers", empty.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, activity.requireViewById(R.id.vouchersRecyclerView).getVisibility());
    }
}
