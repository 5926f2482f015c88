/*
 * Robolectric tests of the home screen opened through MainActivity. The first saves three
 * searches, one of them a repeat, and checks that the recent-search list shows two cards with the
 * newest first. Tapping a card must post a SEARCH_PAGE event carrying that search, store its
 * destination, move it to the front of the saved list and fill the search page's airport,
 * trip-type and date widgets. The second opens the page with no saved searches and a home city
 * set.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.HomeScreens;
import com.dalrotia.mdp.MainActivity;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.LinearLayout;

import app.balance.BalanceEvent;
import app.balance.SearchInfo;
import app.balance.SearchPoint;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.bus.EventBus;
import app.events.SearchPageEvent;
import app.home.cardbindings.CardBindingsKt;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Builds a saved search; only trip type R gets a return date, a week after the departure, and
     * every other type gets an empty one.
     */
    private static BalanceEvent search(String from, String to, String tripType, String price) {
        return new BalanceEvent(new SearchInfo(tripType, "2027-05-01", "R".equals(tripType) ? "2027-05-08" : "", 2),
                new SearchPoint(from, from + " city"), new SearchPoint(to, to + " city"), price);
    }

    @Test
    public void showsTheRecentSearchesNewestFirstAndATapOpensTheSearchPageFilledWithIt() {
        HomeScreens.prefs();
        CardBindingsKt.saveSearchData(search("LHR", "CDG", "R", "EUR 120"));
        CardBindingsKt.saveSearchData(search("CDG", "DEL", "O", ""));
        // Saving the first search again must not add a third card: the adapter counts 2 and this
        // repeat becomes the first card.
        CardBindingsKt.saveSearchData(search("LHR", "CDG", "R", "EUR 120"));
        List<Object> events = new ArrayList<>();
        Consumer<Object> listener = events::add;
        EventBus.getInstance().register(listener);
        MainActivity activity = HomeScreens.open("HOME");

        assertEquals("home_page_fragment", activity.getCurrentScreen());
        assertEquals("Welcome aboard", ((TextView) activity.requireViewById(R.id.welcomeText1)).getText().toString());
        LinearLayout injected = activity.requireViewById(R.id.layoutForInjection);
        // The recent-search list is the second child of the injection layout.
        RecyclerView cards = (RecyclerView) injected.getChildAt(1);
        assertEquals(2, cards.getAdapter().getItemCount());
        DHPRecentCard first = (DHPRecentCard) cards.getChildAt(0);
        assertEquals("LHR city (LHR) → CDG city (CDG)", first.getRouteText().getText().toString());
        // The first card is the round trip, so it shows its price after a from prefix.
        assertEquals("from EUR 120", first.getPriceText().getText().toString());

        // Scrolling and idling lay out the second card so its view holder exists before the click.
        cards.scrollToPosition(1);
        HomeScreens.idle();
        ((DHPRecentCard) cards.findViewHolderForAdapterPosition(1).itemView).getDhpRecentCardContainer().performClick();
        EventBus.getInstance().unregister(listener);
        // The last posted event is taken, because the listener was registered before the activity
        // opened and also records whatever the opening posted.
        SearchPageEvent open = (SearchPageEvent) events.get(events.size() - 1);
        assertEquals("SEARCH_PAGE", open.getTarget());
        assertEquals("DEL", ((BalanceEvent) open.getBundle().getSerializable("searchData")).getDestination().getCode());
        // The tap stores the tapped card's destination code and makes that search the most recent,
        // so the saved list now starts with its origin.
        assertEquals("DEL", PreferenceStore.preferences().getString("SEARCH_DESTINATION", null));
        assertEquals("CDG", CardBindingsKt.recentSearches().get(0).getOrigin().getCode());
        HomeScreens.idle();
        AirportSelector airports = activity.requireViewById(R.id.airportSelector);
        assertEquals("CDG DEL city", airports.getDepartureAirportCode().getText() + " " + airports.getArrivalAirportCity().getText());
        // The one-way card selects tab 1.
        assertEquals(1, ((TabView) activity.requireViewById(R.id.tabView)).getTabLayout().getSelectedTabPosition());
        // The departure field shows only the day of the month.
        assertEquals("01", ((DateSelector) activity.requireViewById(R.id.dateSelector)).getDepDateView().getText().toString());
        // Round trip from the one-way card: the return is a week after its departure, not the page's default.
        ((TabView) activity.requireViewById(R.id.tabView)).getTabLayout().getTabAt(0).select();
        assertEquals("08", ((DateSelector) activity.requireViewById(R.id.dateSelector)).getArrDateView().getText().toString());
    }

    @Test
    public void withoutRecentSearchesOnlyTheWelcomeShowsAndTheSavedCityIsNamed() {
        // homeCity is static, so it is set just for the opening and cleared at once to leave other
        // tests unaffected.
        app.base.lib.features.data.LocationPrefs.homeCity = "Lyon";
        MainActivity activity = HomeScreens.open("home_page_fragment");
        app.base.lib.features.data.LocationPrefs.homeCity = null;
        // With no saved searches nothing is injected, not even an empty list.
        assertEquals(0, ((LinearLayout) activity.requireViewById(R.id.layoutForInjection)).getChildCount());
        assertEquals("Flights from Lyon", ((TextView) activity.requireViewById(R.id.welcomeText2)).getText().toString());
        // Gone and invisible both pass; the logo only has to be not visible.
        assertTrue(activity.requireViewById(R.id.airlineLogo).getVisibility() != android.view.View.VISIBLE);
    }
}
