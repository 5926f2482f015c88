/*
 * Robolectric tests that drive the search, flight-status and timetable screens of MainActivity
 * through their real views, against a local AirlineServer started before each test and stopped
 * after it. Every test opens a screen with open(), then taps fields, pickers, dialogs and buttons
 * in the order a user would, idling the main looper between steps so posted fragment transactions
 * and dialogs have run. Results are checked in three places: the events gathered in posted from
 * the shared EventBus, the page the web view was asked to load (fetched again over HTTP), and the
 * views of the home screen.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.HomeScreens;
import com.dalrotia.mdp.MainActivity;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.squareup.timessquare.CalendarCellView;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bus.EventBus;
import app.events.SearchPageEvent;
import standin.AirlineServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    private HttpServer server;
    /**
     * Every object posted on the EventBus while listener is registered, in posting order; tests
     * read their first or last SearchPageEvent from here.
     */
    private final List<Object> posted = new ArrayList<>();
    private final Consumer<Object> listener = posted::add;

    @Before
    public void start() throws Exception {
        server = AirlineServer.start();
        // Registered before any activity opens, so events posted while a screen starts are caught
        // too.
        EventBus.getInstance().register(listener);
    }

    @After
    public void stop() {
        // Unregistering keeps the singleton bus from holding this test's listener into the next
        // test; stop(0) closes the server without waiting for open exchanges to finish.
        EventBus.getInstance().unregister(listener);
        server.stop(0);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then, so posted
        // and delayed UI work completes; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MainActivity open(String tag) {
        // The EXTRA_SCREEN tag chooses which screen MainActivity shows, such as SEARCH_PAGE, HOME,
        // FLIGHT_STATUS_FRAGMENT or TIME_TABLE_FRAGMENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_SCREEN, tag);
        // setup() takes the activity through create, start and resume; the one-second idle then
        // lets the screen's posted and delayed start-up work run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    private static void pick(MainActivity activity, View field, String name) {
        // The click opens the airport picker as a dialog fragment tagged autoComplete; idle(0)
        // commits that transaction so findFragmentByTag finds it.
        field.performClick();
        idle(0);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("autoComplete");
        // The picker's list is taken as the fourth child (index 3) of its root view, so this
        // helper depends on the picker's layout order.
        ListView list = (ListView) ((ViewGroup) picker.requireView()).getChildAt(3);
        // Items are compared with equals against the full name, so the name must match exactly; a
        // name not in the list clicks nothing and the field stays unset.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        idle(500);
    }

    private static boolean shows(View view, String text) {
        // Depth-first over the view tree: true as soon as any TextView, including a button or
        // label, contains the text anywhere in it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(Runnable check) throws InterruptedException {
        // Retries check until it passes: each round advances the looper 100 ms, and after an
        // AssertionError sleeps 100 ms of real time so work on other threads, such as network
        // answers, can land. Rounds 0 to 51 run, so the 52nd failure is rethrown after about 5.2 s
        // of looper time; any other exception is not caught and ends the wait at once.
        for (int i = 0; ; i++) {
            idle(100);
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static DialogFragment openCalendar(MainActivity activity) {
        // Tapping the date selector opens the calendar dialog tagged calendar; the 500 ms idle
        // lets it show before the lookup.
        activity.findViewById(R.id.dateSelector).performClick();
        idle(500);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("calendar");
    }

    /** The days of next month shown in the calendar, from the 1st on. */
    private static List<CalendarCellView> nextMonthDays(DialogFragment calendar) {
        ListView months = calendar.requireView().findViewById(R.id.calendarView);
        // Months are rows of a ListView; setSelection(1) scrolls so the second month, the next
        // one, becomes the first visible child, which getChildAt(0) reads once the idle has laid
        // it out.
        months.setSelection(1);
        idle(100);
        List<CalendarCellView> days = new ArrayList<>();
        // Only cells of the row's own month are kept, so index 0 is the 1st, index 2 the 3rd and
        // index 4 the 5th.
        collectDays(months.getChildAt(0), days);
        return days;
    }

    private static void collectDays(View view, List<CalendarCellView> days) {
        // Cells that pad a month with days of the adjacent months fail isCurrentMonth and are
        // skipped, which keeps list positions aligned with day numbers.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()) {
            days.add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    private static Button paxButton(DialogFragment dialog, int row, String label) {
        RecyclerView list = dialog.requireView().findViewById(R.id.paxListView);
        ViewGroup line = (ViewGroup) list.getChildAt(row);
        // In each passenger row, child 1 is the minus button, child 2 the count text and child 3
        // the plus button; any label other than "-" gives the plus button.
        return (Button) line.getChildAt("-".equals(label) ? 1 : 3);
    }

    /** Taps the trip-type tab at [index] (0 round trip, 1 one way). */
    private static void tab(MainActivity activity, int index) {
        // The tab views are the children of the TabLayout's first child, so index selects the tab
        // view directly and the click selects it.
        com.google.android.material.tabs.TabLayout tabs = ((com.dalrotia.mdp.uikit.tabview.TabView) activity.findViewById(R.id.tabView)).getTabLayout();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle(100);
    }

    /** The booking page that the search opened in the web view, as the stand-in answers it. */
    private static String bookingPage(MainActivity activity) throws Exception {
        // idle(0) commits the WEB_VIEW fragment the search posted; child 1 of its root is the
        // WebView, and Robolectric only records the URL it was asked to load, so the page is
        // fetched here over HTTP and decoded with the platform charset.
        idle(0);
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("WEB_VIEW").requireView();
        String url = shadowOf((android.webkit.WebView) page.getChildAt(1)).getLastLoadedUrl();
        return new String(new URL(url).openConnection().getInputStream().readAllBytes());
    }

    @Test
    public void searchesOpenTheBookingPageOfTheirRouteAndShowOnHomeNewestFirst() throws Exception {
        MainActivity activity = open("SEARCH_PAGE");
        AirportSelector airports = activity.findViewById(R.id.airportSelector);
        pick(activity, airports.getDepartureContainer(), "London Heathrow");
        pick(activity, airports.getArrivalContainer(), "Paris Charles de Gaulle");
        DialogFragment calendar = openCalendar(activity);
        List<CalendarCellView> days = nextMonthDays(calendar);
        // In round-trip mode the first tap sets the departure to the 3rd of next month and the
        // second the return to the 5th; the 600 ms idles let each selection settle.
        days.get(2).performClick();
        idle(600);
        days.get(4).performClick();
        idle(600);
        calendar.requireView().findViewById(R.id.calendarDoneButton).performClick();
        idle(500);
        // Done with both dates set closes the calendar, and the return day then reads 05.
        assertTrue(!calendar.isAdded());
        assertEquals("05", ((DateSelector) activity.findViewById(R.id.dateSelector)).getArrDateView().getText().toString());
        activity.findViewById(R.id.passengerSelector).performClick();
        idle(500);
        DialogFragment pax = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pax_dialog");
        // One more passenger in row 0 and one in row 1 give the 2 ADT 1 CHD 0 INF that the booking
        // page must show.
        paxButton(pax, 0, "+").performClick();
        paxButton(pax, 1, "+").performClick();
        pax.requireView().findViewById(R.id.doneButton).performClick();
        idle(500);
        activity.findViewById(R.id.searchButton).performClick();
        String page = bookingPage(activity);
        // The booking page must list the outbound flight with its EUR fare and, under the CDG -
        // LHR heading, the return flight.
        assertTrue(page, page.contains("2 ADT 1 CHD 0 INF") && page.contains("DR123 08:00 - 10:15 EUR") && page.contains("DR125 17:30")
                && page.contains("CDG - LHR</h2><p>DR124 11:00"));

        // A one-way date pick after the old return, then back to round trip: the return moves to a week after it.
        activity = open("SEARCH_PAGE");
        airports = activity.findViewById(R.id.airportSelector);
        pick(activity, airports.getDepartureContainer(), "Paris Charles de Gaulle");
        pick(activity, airports.getArrivalContainer(), "Mumbai");
        // Tab 1 is one way, so a single tap on the 3rd of next month sets only the departure.
        tab(activity, 1);
        nextMonthDays(openCalendar(activity)).get(2).performClick();
        idle(600);
        tab(activity, 0);
        DateSelector dates = activity.findViewById(R.id.dateSelector);
        // Worked: a departure on day 03 plus seven days gives a return on day 10 of the same
        // month, so the return's month-year label must equal the departure's.
        assertEquals("03 10 " + dates.getDepMonthYearView().getText(), dates.getDepDateView().getText() + " "
                + dates.getArrDateView().getText() + " " + dates.getArrMonthYearView().getText());
        activity.findViewById(R.id.searchButton).performClick();
        // The last posted event is this search's SearchPageEvent; in its URL the backreference \1
        // forces the return's year-month to equal the departure's, as in
        // depart=YYYY-MM-03&return=YYYY-MM-10.
        String url = ((SearchPageEvent) posted.get(posted.size() - 1)).getBundle().getString("WV_REQ_URL");
        assertTrue(url, url.matches(".*depart=(\\d{4}-\\d\\d)-03&return=\\1-10&.*"));
        page = bookingPage(activity);
        // The page shows the outbound flight and, for the return leg, a message that there are no
        // flights from BOM to CDG.
        assertTrue(page, page.contains("DR77 21:10 - 09:40 EUR") && page.contains("No flights from BOM to CDG."));

        // Home's injected layout holds the recent-search list at child 1; both searches of this
        // test are there, the later one at position 0.
        RecyclerView cards = (RecyclerView) ((ViewGroup) open("HOME").findViewById(R.id.layoutForInjection)).getChildAt(1);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Paris Charles de Gaulle (CDG) → Mumbai (BOM)",
                ((com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard) cards.getChildAt(0)).getRouteText().getText().toString());
        // Row 1 may not be laid out yet, so the list scrolls to it and its holder is looked up by
        // adapter position rather than by child index.
        cards.scrollToPosition(1);
        idle(100);
        assertEquals("London Heathrow (LHR) → Paris Charles de Gaulle (CDG)", ((com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard)
                cards.findViewHolderForAdapterPosition(1).itemView).getRouteText().getText().toString());
    }

    @Test
    public void milesFieldShowsTheBalanceOfTheMemberSignedInOnly() throws Exception {
        // Signed out, the miles-and-cash holder is hidden.
        assertEquals(View.GONE, open("SEARCH_PAGE").findViewById(R.id.milesAndCashHolder).getVisibility());
        HomeScreens.signIn("louis.martin@example.fr", "Soleil-77");
        // The screen is opened again after sign-in; the first activity is not checked for a
        // change.
        MainActivity activity = open("SEARCH_PAGE");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.milesAndCashHolder).getVisibility());
        MilesFieldSelector miles = activity.findViewById(R.id.milesAndCashSelector);
        // The balance arrives asynchronously, so waitFor retries until the label shows 1200; after
        // that the progress bar must be gone.
        waitFor(() -> assertEquals("Miles balance (1200)", miles.getFieldSelectorText().getText().toString()));
        assertEquals(View.GONE, miles.getMilesFieldSelectorProgressBar().getVisibility());
    }

    @Test
    public void searchWithoutAirportsHandsOnNothing() {
        MainActivity activity = open("SEARCH_PAGE");
        // With no departure or arrival picked, the search must post no SearchPageEvent; other
        // kinds of posted events are ignored.
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue(posted.stream().noneMatch(e -> e instanceof SearchPageEvent));
    }

    @Test
    public void passengerDialogRefusesNoPassengerAndTheSiteLimit() {
        MainActivity activity = open("SEARCH_PAGE");
        activity.findViewById(R.id.passengerSelector).performClick();
        idle(500);
        DialogFragment pax = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pax_dialog");
        // One plus on row 0 gives 2 ADT in the first test, so row 0 starts at one and a single
        // minus leaves no passenger at all.
        paxButton(pax, 0, "-").performClick();
        idle(10);
        pax.requireView().findViewById(R.id.doneButton).performClick();
        idle(100);
        // Done is refused with a toast, and the dialog stays added.
        assertEquals("Select at least one passenger.", ShadowToast.getTextOfLatestToast());
        assertTrue(pax.isAdded());
        // Twelve taps on plus overshoot the limit: the count in child 2 stops at 9, and with nine
        // passengers the plus of row 1 is disabled as well.
        for (int i = 0; i < 12; i++) {
            paxButton(pax, 0, "+").performClick();
            idle(10);
        }
        assertEquals("9", ((TextView) ((ViewGroup) ((RecyclerView) pax.requireView().findViewById(R.id.paxListView)).getChildAt(0)).getChildAt(2)).getText().toString());
        assertTrue(!paxButton(pax, 1, "+").isEnabled());
    }

    @Test
    public void calendarHandsOnThePickedDateAndShowsLowFares() throws Exception {
        MainActivity activity = open("SEARCH_PAGE");
        AirportSelector airports = activity.findViewById(R.id.airportSelector);
        pick(activity, airports.getDepartureContainer(), "London Heathrow");
        pick(activity, airports.getArrivalContainer(), "Paris Charles de Gaulle");
        activity.findViewById(R.id.dateSelector).performClick();
        idle(500);
        DialogFragment calendar = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("calendar");
        assertNotNull(calendar);
        // The calendar opens once both airports are set; waitFor retries until some text inside it
        // contains EUR, which shows that fares are displayed.
        waitFor(() -> assertTrue(shows(calendar.requireView(), "EUR")));
    }

    @Test
    public void roundTripCalendarHandsOnNoDepartureWithoutAReturnDate() {
        MainActivity activity = open("SEARCH_PAGE");
        // Kept so the test can show that the departure field is left unchanged when the calendar
        // refuses Done.
        String shown = ((DateSelector) activity.findViewById(R.id.dateSelector)).getDepDateView().getText().toString();
        DialogFragment calendar = openCalendar(activity);
        // In round-trip mode one tap sets only the departure; Done without a return date gives the
        // toast and keeps the calendar open.
        nextMonthDays(calendar).get(2).performClick();
        idle(600);
        calendar.requireView().findViewById(R.id.calendarDoneButton).performClick();
        idle(600);
        assertEquals("Select your return date", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.isAdded());
        assertEquals(shown, ((DateSelector) activity.findViewById(R.id.dateSelector)).getDepDateView().getText().toString());
    }

    @Test
    public void flightStatusOpensTheStatusOfAKnownFlightOnThePickedDateAndRefusesAShortNumber() throws Exception {
        MainActivity activity = open("FLIGHT_STATUS_FRAGMENT");
        nextMonthDays(openCalendar(activity)).get(2).performClick();
        idle(600);
        // Builds the same date the calendar tap picked: set keeps the current month, and
        // add(MONTH, 1) rolls December over into January of the next year, so a December run
        // expects January 3; the US locale keeps the digits ASCII.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.DAY_OF_MONTH, 3);
        picked.add(Calendar.MONTH, 1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(picked.getTime());
        com.dalrotia.mdp.uiKitCommon.textinput.TextInput input = activity.findViewById(R.id.flightNumberInput);
        // An airline code with a one-digit number gets an inline error and posts no
        // SearchPageEvent, which is why findFirst below gets the DR123 event.
        input.getTextInputEditText().setText("DR1");
        activity.findViewById(R.id.flightStatusSearch).performClick();
        assertEquals("Enter the airline code and flight number, e.g. DR123.", input.getError().toString());

        input.getTextInputEditText().setText("DR123");
        activity.findViewById(R.id.flightStatusSearch).performClick();
        SearchPageEvent event = (SearchPageEvent) posted.stream().filter(e -> e instanceof SearchPageEvent).findFirst().get();
        assertEquals("WEB_VIEW", event.getTarget());
        String url = event.getBundle().getString("WV_REQ_URL");
        idle(0);
        android.view.ViewGroup page = (android.view.ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("WEB_VIEW").requireView();
        // The URL in the event is the one the web view was asked to load.
        assertEquals(url, org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.getChildAt(1)).getLastLoadedUrl());
        // The server answers 200 with the flight number and the picked date in the heading, and
        // 404 for an unknown flight number.
        HttpURLConnection known = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, known.getResponseCode());
        assertTrue(new String(known.getInputStream().readAllBytes()).contains("DR123 " + day + "</h1>"));
        // replace changes every occurrence of 123 in the URL, turning DR123 into DR999.
        HttpURLConnection unknown = (HttpURLConnection) new URL(url.replace("123", "999")).openConnection();
        assertEquals(404, unknown.getResponseCode());
    }

    @Test
    public void timetableListsTheFlightsOfARoute() throws Exception {
        MainActivity activity = open("TIME_TABLE_FRAGMENT");
        AirportSelector airports = activity.findViewById(R.id.airportSelector);
        pick(activity, airports.getDepartureContainer(), "London Heathrow");
        pick(activity, airports.getArrivalContainer(), "Paris Charles de Gaulle");
        activity.findViewById(R.id.searchButton).performClick();
        // The timetable result appears as a dialog; waitFor retries until the newest dialog shows
        // the route LHR - CDG.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(shows(dialog.getWindow().getDecorView(), "LHR - CDG"));
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first ListView in the dialog holds the route's two flights, each item a single
        // string of flight number, times and airports.
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("DR123 08:00 LHR - 10:15 CDG", list.getAdapter().getItem(0));
    }

    private static ListView findList(View view) {
        // Depth-first in child order: returns the first ListView found, or null when the tree
        // holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
