/*
 * Robolectric tests of the trips screens: bookings are added through the add-trip form as a user
 * would, and the upcoming and past lists, the empty state, field validation and a signed-in
 * member's trips are then read back from their views. Each test starts its own AirlineServer and
 * stops it afterwards, and HomeScreens opens the screens, idles the looper and waits on
 * conditions. A tap on a trip card is checked through the SearchPageEvent it posts on the
 * EventBus.
 */
package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        // Waits through HomeScreens.await until the list has an adapter and at least one laid-out
        // row, so ref() has holders to read.
        HomeScreens.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String ref(RecyclerView list, int position) {
        // The holder at the position must be laid out, or findViewHolderForAdapterPosition returns
        // null before the text is read.
        return ((TripCardHolder) list.findViewHolderForAdapterPosition(position)).getTripBookingRefText().getText().toString();
    }

    /** Adds a trip through the add-trip form, as a user does; the form hands on to the upcoming trips. */
    private static MainActivity add(int type, String reference, String lastName) {
        // type is the tab index in the reference selector: the tests use 0 with six-character
        // booking references and 1 with thirteen-digit numbers.
        MainActivity activity = HomeScreens.open("ADD_TRIP");
        ((TabSelector) activity.requireViewById(R.id.addTripRefSelectorView)).getChildAt(type).performClick();
        ((TextInput) activity.requireViewById(R.id.addTripRefInputView)).getTextInputEditText().setText(reference);
        ((TextInput) activity.requireViewById(R.id.addTripLastNameInputView)).getTextInputEditText().setText(lastName);
        activity.requireViewById(R.id.addTripDoneBtn).performClick();
        HomeScreens.idle();
        // A valid form closes, so the ADD_TRIP fragment must be gone; each call therefore also
        // checks that its entry was accepted.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ADD_TRIP"));
        return activity;
    }

    @Test
    public void addedBookingsShowTheirTripsInTheirPeriodAndATapOpensOne() throws Exception {
        add(0, "M4T8PL", "Smith");
        add(1, "0579912345678", "Smith");
        add(1, "0571234500011", "Smith");
        add(1, "0571234500044", "Martin");
        // The last name with a trailing space is still accepted, since add() asserts that the form
        // closed.
        RecyclerView upcoming = list(add(0, "P9L5GA", "Martin "), R.id.upcomingTripListView);
        // Five additions yield two upcoming cards, in the order K7Q2ZX then M4T8PL, and one past
        // card.
        assertEquals(2, upcoming.getAdapter().getItemCount());
        assertEquals("K7Q2ZX M4T8PL", ref(upcoming, 0) + " " + ref(upcoming, 1));
        List<Object> events = new ArrayList<>();
        Consumer<Object> listener = events::add;
        // The listener is registered only around the tap, so events.get(0) is the event that tap
        // posted.
        EventBus.getInstance().register(listener);
        ((TripCardHolder) upcoming.findViewHolderForAdapterPosition(0)).getTripPrimaryBtn().performClick();
        EventBus.getInstance().unregister(listener);
        SearchPageEvent open = (SearchPageEvent) events.get(0);
        assertEquals("WEB_VIEW", open.getTarget());
        // The URL opens trip K7Q2ZX with the last name passed as a query parameter.
        assertTrue(open.getBundle().getString("WV_REQ_URL").contains("trips/K7Q2ZX?lastName=Smith"));

        // P9L5GA, the last booking added, is the single past trip.
        RecyclerView past = list(HomeScreens.open("PAST_TRIPS"), R.id.dorroVikListView);
        assertEquals(1, past.getAdapter().getItemCount());
        assertEquals("P9L5GA", ref(past, 0));
    }

    @Test
    public void withNothingAddedTheListIsEmptyAndEmptyFieldsAreRefused() throws Exception {
        MainActivity activity = HomeScreens.open("MYTRIPS");
        EmptyView empty = activity.requireViewById(R.id.upcomingTripEmptyView);
        // With no trips, the empty view becomes visible once loading ends, and the list is hidden.
        HomeScreens.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No trips yet", empty.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, activity.requireViewById(R.id.upcomingTripListView).getVisibility());

        activity = HomeScreens.open("ADD_TRIP");
        EditText lastName = ((TextInput) activity.requireViewById(R.id.addTripLastNameInputView)).getTextInputEditText();
        // A last name of one space counts as empty, as does the untouched reference: both fields
        // show the required error and the form stays open.
        lastName.setText(" ");
        activity.requireViewById(R.id.addTripDoneBtn).performClick();
        HomeScreens.idle();
        assertEquals("This field is required.", ((TextInput) activity.requireViewById(R.id.addTripRefInputView)).getTextInputEditText().getError().toString());
        assertEquals("This field is required.", lastName.getError().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ADD_TRIP"));
    }

    @Test
    public void theSignedInMembersTripsShowWithNothingAdded() throws Exception {
        HomeScreens.signIn("louis.martin@example.fr", "Soleil-77");
        // After sign-in, with nothing added, the past list still holds P9L5GA.
        RecyclerView past = list(HomeScreens.open("PAST_TRIPS"), R.id.dorroVikListView);
        assertEquals(1, past.getAdapter().getItemCount());
        assertEquals("P9L5GA", ref(past, 0));
    }
}
