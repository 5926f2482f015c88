package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.HomeScreens;
import com.dalrotia.mdp.MainActivity;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.lib.common.services.prefs.PreferenceStore;
import app.bus.EventBus;
import app.events.SearchPageEvent;
import app.trips.ui.TripCardHolder;
import standin.AirlineServer;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {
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

    private static RecyclerView list(MainActivity activity, int id) throws InterruptedException {
        RecyclerView list = activity.requireViewById(id);
        HomeScreens.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String ref(RecyclerView list, int position) {
        return ((TripCardHolder) list.findViewHolderForAdapterPosition(position)).getTripBookingRefText().getText().toString();
    }

    @Test
    public void upcomingTripsOfTheStoredLastNameAndTheEmptyViewForNone() throws Exception {
        PreferenceStore.preferences().edit().putString("ADD_TRIP_LAST_NAME", "smith").commit();
        RecyclerView list = list(HomeScreens.open("MYTRIPS"), R.id.upcomingTripListView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("K7Q2ZX", ref(list, 0));
        assertEquals("M4T8PL", ref(list, 1));

        PreferenceStore.preferences().edit().putString("ADD_TRIP_LAST_NAME", "Martin").commit();
        MainActivity activity = HomeScreens.open("MYTRIPS");
        EmptyView empty = activity.requireViewById(R.id.upcomingTripEmptyView);
        HomeScreens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No trips yet", empty.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, activity.requireViewById(R.id.upcomingTripListView).getVisibility());
    }

    @Test
    public void pastTripsListAndATapOpensTheTrip() throws Exception {
        List<Object> events = new ArrayList<>();
        Consumer<Object> listener = events::add;
        RecyclerView list = list(HomeScreens.open("PAST_TRIPS"), R.id.dorroVikListView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("B2C9RT", ref(list, 0));
        EventBus.getInstance().register(listener);
        ((TripCardHolder) list.findViewHolderForAdapterPosition(1)).getTripPrimaryBtn().performClick();
        EventBus.getInstance().unregister(listener);
        SearchPageEvent open = (SearchPageEvent) events.get(0);
        assertEquals("WEB_VIEW", open.getTarget());
        assertTrue(open.getBundle().getString("WV_REQ_URL").contains("trips/H6D3WN?lastName=Smith"));
    }

    @Test
    public void addTripRefusesEmptyFieldsThenStoresTheNameAndShowsItsTrips() throws Exception {
        PreferenceStore.preferences().edit().putString("ADD_TRIP_LAST_NAME", "Martin").commit();
        MainActivity activity = HomeScreens.open("ADD_TRIP");
        TextInput ref = activity.requireViewById(R.id.addTripRefInputView);
        EditText lastName = ((TextInput) activity.requireViewById(R.id.addTripLastNameInputView)).getTextInputEditText();
        assertEquals("Martin", lastName.getText().toString());
        lastName.setText(" ");
        View done = activity.requireViewById(R.id.addTripDoneBtn);
        done.performClick();
        HomeScreens.idle();
        assertEquals("This field is required.", ref.getTextInputEditText().getError().toString());
        assertEquals("This field is required.", lastName.getError().toString());
        assertEquals("Martin", PreferenceStore.preferences().getString("ADD_TRIP_LAST_NAME", null));

        ((TabSelector) activity.requireViewById(R.id.addTripRefSelectorView)).getChildAt(1).performClick();
        ref.getTextInputEditText().setText("K7Q2ZX");
        lastName.setText("Smith ");
        done.performClick();
        HomeScreens.idle();
        assertEquals("Smith", PreferenceStore.preferences().getString("ADD_TRIP_LAST_NAME", null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ADD_TRIP"));
        assertEquals(2, list(activity, R.id.upcomingTripListView).getAdapter().getItemCount());
    }
}
