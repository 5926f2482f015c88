/*
 * Keeps the page's choices in its own fields: trip type, the form's airport codes and cities, two
 * dates in epoch milliseconds and a passenger list. showAirports, showDates and showPassengers
 * write those fields to the view. initialize must run first: it wires every listener, fills
 * defaults from config, then lays a recent search over them. Each picker is a dialog fragment
 * targeted at the fragment with a request code, and its answer returns through onActivityResult,
 * which updates one field and redraws that part. search reads all the fields at once to build both
 * the saved recent search and the booking query.
 */
package app.client.core.search.page.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.balance.BalanceEvent
import app.balance.SearchInfo
import app.balance.SearchPoint
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.base.lib.common.utils.helpers.BooleanFlags
import app.base.lib.features.data.LocationPrefs
import app.bus.EventBus
import app.common.network.AirlineApi
import app.events.SearchPageEvent
import app.home.cardbindings.saveSearchData
import app.loyalty.state.miles.MilesBalanceState
import app.mobile.core.data.booking.model.Passenger
import app.passenger.selection.PassengerSelectionDialog
import app.passenger.selection.paxTypeName
import app.profile.service.ProfileService
import app.searchpage.ui.api.SearchPageView
import app.searchpage.ui.miles.MilesFieldPresenter
import app.store.models.search.TabSelection
import app.store.models.search.SearchForm
import app.zallario.calendar.CalendarDialogFragment
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.MapSerializer
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewAnimations
import com.dalrotia.mdp.uikit.autocomplete.AutoComplete
import com.dalrotia.mdp.webview.models.WebViewSource
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Drives the search page: the trip type, the airports (request codes 4 and 5), the dates (3, the
 * calendar), the passengers (6) and the search, which saves it as the newest recent search and
 * opens the airline's booking page for it. A recent search handed as `searchData` fills the page.
 */
class SearchPresenter(private val context: Context, private val view: SearchPageView, private val fragment: Fragment) {
    /**
     * One day in milliseconds (86,400,000). Dates move by whole multiples of it, so three days
     * later is departureDate + 3 * day.
     */
    private val day = 24L * 3600 * 1000
    /**
     * Parses and formats the yyyy-MM-dd strings of recent searches and of the booking query.
     * Locale.US keeps the digits ASCII on any device language, and parsing uses the default time
     * zone, so a parsed date is that day's local midnight.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Trip type code, R for round trip and O for one way. It decides whether a return date is
     * shown, handed to the calendar and put into the search.
     */
    private var tripType = "R"
    private val form = SearchForm()
    /**
     * Both dates are epoch milliseconds. A returnDate of 0 counts as before any departure, so
     * keepReturnAfterDeparture replaces it.
     */
    private var departureDate = 0L
    private var returnDate = 0L
    /**
     * The adult entry starts at one traveller, and the child and infant entries take Passenger's
     * default count. Entries with a count of 0 are left out of the field text.
     */
    private var passengers = arrayListOf(Passenger("ADT", 1), Passenger("CHD"), Passenger("INF"))

    private fun text(key: String) = LocalizedStrings.getString(key)

    fun initialize(arguments: Bundle?) {
        @Suppress("DEPRECATION")
        val recent = arguments?.getSerializable("searchData") as? BalanceEvent
        view.pageHeader.pageHeaderText.text = text("tx_merciapps_book_flight")
        val tabs = listOf(TabSelection("R", 0, text("tx_merci_text_tt_round_trip")), TabSelection("O", 1, text("tx_merci_text_tt_one_way")))
        view.tabView.setup(tabs)
        view.tabView.setOnTabSelected { tripType = it.tripType; showDates() }
        // Tab index 1 is one way and 0 is round trip, matching the order of the tabs above. A
        // recent search picks its own tab; anything else starts on round trip.
        view.tabView.tabLayout.getTabAt(if (recent?.searchInfo?.tripType == "O") 1 else 0)?.select()
        // These are placeholders: search() treats a city still equal to the tx_merciapps_select
        // text as an airport not yet chosen.
        form.departureCode = text("tx_merciapps_departure"); form.departureCity = text("tx_merciapps_select")
        form.arrivalCode = text("tx_merciapps_arrival"); form.arrivalCity = text("tx_merciapps_select")
        val offset = BooleanFlags.parseInt(LocalizedStrings.getConfig("departureUIOffsetDate"))
        // For example, with departureUIOffsetDate 2 the default departure is now plus 172,800,000
        // ms, which is two days ahead at the current time of day.
        departureDate = System.currentTimeMillis() + offset * day
        // This runs while returnDate is still 0, so it sets the return to the departure plus
        // returnDayRange days. With a range of 7 and an offset of 2, the return is nine days from
        // now.
        keepReturnAfterDeparture()
        recent?.let {
            form.departureCode = it.origin.code; form.departureCity = it.origin.city
            form.arrivalCode = it.destination.code; form.arrivalCity = it.destination.city
            // A recent search's dates replace the defaults. SimpleDateFormat.parse throws
            // ParseException on a string that is not yyyy-MM-dd.
            departureDate = dayFormat.parse(it.searchInfo.departureDate)!!.time
            // An empty return, as in a one-way recent search, keeps the computed return, and the
            // next call moves it past the recent departure if needed.
            if (it.searchInfo.returnDate.isNotEmpty()) returnDate = dayFormat.parse(it.searchInfo.returnDate)!!.time
            keepReturnAfterDeparture()
        }
        val airports = view.airportSelector
        // Each picker gets the other end's code so that this airport is left out of its list. Both
        // callbacks ignore their two arguments.
        airports.setOnDepartureSelected { _, _ -> pickAirport(4, form.arrivalCode, text("tx_merciapps_departure_city")) }
        airports.setOnArrivalSelected { _, _ -> pickAirport(5, form.departureCode, text("tx_merciapps_return_city")) }
        view.dateSelector.setOnClickListener { openCalendar() }
        view.passengerTitle.text = text("tx_merciapps_passengers")
        view.passengerSelector.setOnClickListener { openPassengers() }
        view.cabinTitle.text = text("tx_merciapps_cabin")
        view.cabinSelector.fieldSelectorText.text = text("tx_merciapps_economy")
        view.flexibleDateSwitch.text = text("tx_merciapps_flexible_dates")
        // 0 and 8 are View.VISIBLE and View.GONE, so the flexible-dates row shows only when the
        // config flag is set.
        view.flexDateContainer.visibility = if (BooleanFlags.isTrue(LocalizedStrings.getConfig("displaySearchFlexDates"))) 0 else 8
        view.flexibleDateSwitch.isChecked = BooleanFlags.isTrue(LocalizedStrings.getConfig("flexDateChecked"))
        view.corporateCodeInput.textInputLabel.text = text("tx_merciapps_corporate_code")
        view.promoCodeInput.textInputLabel.text = text("tx_merciapps_promo_code")
        view.milesFieldPresenter = MilesFieldPresenter(view)
        // Miles payment appears only when the config turns it on and a user is signed in.
        // Otherwise the holder keeps whatever visibility it already has.
        if (BooleanFlags.isTrue(LocalizedStrings.getConfig("enablePayWithMiles")) && LocationPrefs.isLoggedIn()) {
            view.milesAndCashHolder.visibility = View.VISIBLE
            view.milesAndCashTitle.text = text("tx_merci_miles")
            view.milesAndCashSelector.fieldSelectorText.text = text("tx_merciapps_miles_balance") + " (0)"
            // The signed-in member's balance: stored as MILES, then the field shows it when loading ends.
            EventBus.getInstance().dispatch(MilesBalanceState(true))
            // The false dispatch runs whether or not a profile came back, so the loading state is
            // always left. A null profile leaves the stored MILES value as it was.
            ProfileService().loadProfile { profile ->
                profile?.let { PreferenceStore.preferences().edit().putString("MILES", it.miles.toString()).apply() }
                EventBus.getInstance().dispatch(MilesBalanceState(false))
            }
        }
        view.searchButton.text = text("tx_merciapps_search_flights")
        view.searchButton.setOnClickListener { search() }
        showAirports(); showDates(); showPassengers()
    }

    /** A return that falls before the departure moves to the departure plus the config's return range. */
    private fun keepReturnAfterDeparture() {
        // Equal dates are kept; only a return strictly before the departure is moved.
        if (returnDate < departureDate) returnDate = departureDate + BooleanFlags.parseInt(LocalizedStrings.getConfig("returnDayRange")) * day
    }

    private fun showAirports() {
        val airports = view.airportSelector
        airports.departureAirportCode.text = form.departureCode
        airports.departureAirportCity.text = form.departureCity
        airports.arrivalAirportCode.text = form.arrivalCode
        airports.arrivalAirportCity.text = form.arrivalCity
    }

    private fun showDates() {
        val selector = view.dateSelector
        val date = DateFormatter("dd", Locale.getDefault())
        val month = DateFormatter("MMM yyyy", Locale.getDefault())
        val weekday = DateFormatter("EEEE", Locale.getDefault())
        // The title is plural for a round trip and singular for one way.
        selector.titleView.text = text(if (tripType == "R") "tx_merci_traveldates" else "tx_merci_traveldate")
        selector.depDateView.text = date.format(departureDate, "")
        selector.depMonthYearView.text = month.format(departureDate, "")
        selector.depDayView.text = weekday.format(departureDate, "")
        selector.arrDateView.text = date.format(returnDate, "")
        selector.arrMonthYearView.text = month.format(returnDate, "")
        selector.arrDayView.text = weekday.format(returnDate, "")
        // Switches the selector between its two-date and one-date layout to match tripType. The
        // return fields are filled in either case.
        if (tripType == "R") selector.switchToRoundTrip(0) {} else selector.switchToOneWay(0) {}
    }

    private fun showPassengers() {
        view.passengerSelector.fieldSelectorText.text =
            passengers.filter { it.count > 0 }.joinToString(", ") { "${it.count} ${paxTypeName(it.type)}" }
    }

    private fun pickAirport(requestCode: Int, other: String, title: String) {
        // airportList holds code#name entries separated by semicolons, and the entry whose code
        // equals other is dropped. With ABC#Alpha;DEF#Delta and other ABC, only DEF#Delta is
        // offered. Before any choice, other is the placeholder label, so nothing is dropped.
        val list = LocalizedStrings.getString("airportList").split(";").filter { it.substringBefore("#") != other }.joinToString(";")
        AutoComplete.newInstance(list, "", "autoComplete", title, text("tx_merciapps_autocomplete_airport_hint"),
            text("tx_merciapps_autocomplete_empty_title"), text("tx_merciapps_autocomplete_empty_desc"), false, false, true, true).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(fragment, requestCode)
            show(fragment.parentFragmentManager, "autoComplete")
        }
    }

    private fun openCalendar() {
        // A one-way search hands the calendar 0L for the return.
        CalendarDialogFragment.factory.newInstance(text("tx_merci_text_booking_cal_bookingFlow"), departureDate,
            if (tripType == "R") returnDate else 0L, tripType, null, null, view.fragmentCallbacks, null, false,
            TimeZone.getDefault().id, form.departureCode, form.arrivalCode, LocalizedStrings.getString("commercialFareFamilies"), "", false).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(fragment, 3)
            show(fragment.parentFragmentManager, "calendar")
        }
    }

    private fun openPassengers() {
        // The dialog gets a new ArrayList of each passenger's duplicate(), not this list object,
        // so the list here changes only when result 6 arrives. When the view has no callbacks, an
        // anonymous FragmentCallbacks whose calls all do nothing is passed instead.
        PassengerSelectionDialog.newInstance(ArrayList(passengers.map { it.duplicate() }), arrayListOf(), arrayListOf(),
            view.fragmentCallbacks ?: object : app.client.modules.core.navigation.callbacks.FragmentCallbacks {}).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(fragment, 6)
            show(fragment.parentFragmentManager, "pax_dialog")
        }
    }

    /** A result of the airport picker (4, 5), the calendar (3) or the passenger dialog (6). */
    fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent) {
        // A cancelled dialog, or any result other than RESULT_OK, changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            4, 5 -> {
                // If there is no airport extra, nothing changes.
                val value = data.getStringExtra("airport") ?: return
                if (requestCode == 4) {
                    // The result has the form code#name, so "ABC#Alpha" gives code ABC and city
                    // Alpha. Without a # in the value, both fields get the whole string.
                    form.departureCode = value.substringBefore("#"); form.departureCity = value.substringAfter("#")
                } else {
                    form.arrivalCode = value.substringBefore("#"); form.arrivalCity = value.substringAfter("#")
                }
                showAirports()
            }
            3 -> {
                // Without FROM_DATE, the departure stays as it was.
                departureDate = data.getLongExtra("FROM_DATE", departureDate)
                // A one-way calendar hands on no return, so the page's own stays.
                data.getLongExtra("TO_DATE", 0L).takeIf { it > 0 }?.let { returnDate = it }
                // This is re-checked because the new departure may now fall after the old return.
                keepReturnAfterDeparture()
                showDates()
            }
            6 -> {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                passengers = data.getSerializableExtra("pax_list_key") as? ArrayList<Passenger>
                    ?: data.getParcelableArrayListExtra("pax_list_key") ?: passengers
                showPassengers()
            }
        }
    }

    /** Saves the search and opens its booking page, or shakes each airport still to choose. */
    private fun search() {
        val select = text("tx_merciapps_select")
        val airports = view.airportSelector
        // Both missing airports shake before the return below, so the user sees every field still
        // to fill.
        if (form.departureCity == select) ViewAnimations.shake(airports.departureAirportCode)
        if (form.arrivalCity == select) ViewAnimations.shake(airports.arrivalAirportCode)
        // A dimmed search button, with alpha below 1, also blocks the search.
        if (form.departureCity == select || form.arrivalCity == select || view.searchButton.alpha < 1f) return
        // A one-way trip sends an empty return, both in the saved search and in the query.
        val returnDay = if (tripType == "R") dayFormat.format(returnDate) else ""
        // The search is saved before the booking page opens. The passenger count is the sum over
        // all types, for example 2 ADT + 1 CHD + 0 INF = 3.
        BalanceEvent(SearchInfo(tripType, dayFormat.format(departureDate), returnDay, passengers.sumOf { it.count }),
            SearchPoint(form.departureCode, form.departureCity), SearchPoint(form.arrivalCode, form.arrivalCity), "").saveSearchData()
        // Passenger counts are added under their type codes, so the query also carries, for
        // example, ADT=2, CHD=1 and INF=0. AirlineApi.url URL-encodes each value.
        val query = mapOf("from" to form.departureCode, "to" to form.arrivalCode, "tripType" to tripType,
            "depart" to dayFormat.format(departureDate), "return" to returnDay, "promo" to view.promoCodeInput.textInputEditText.text.toString(),
            "flexible" to view.flexibleDateSwitch.isChecked.toString()) + passengers.associate { it.type to it.count.toString() }
        // EventBus.post hands the event to each registered subscriber on this thread, and the
        // event holds the activity only weakly. The Accept-Language header falls back to en when
        // LocationPrefs gives an empty language.
        EventBus.getInstance().post(SearchPageEvent("SEARCH_PAGE", "WEB_VIEW", WeakReference(fragment.requireActivity() as AppCompatActivity), bundleOf(
            "WV_TITLE" to text("tx_merciapps_book_flight"),
            "WV_REQ_URL" to AirlineApi.url("booking", query),
            "WV_TYPE" to "DX",
            "WV_SOURCE" to WebViewSource.BOOKING.key,
            "WV_REQ_PARAMS" to MapSerializer.serialize(mapOf("Accept-Language" to LocationPrefs.getLanguage().ifEmpty { "en" })))))
    }

    /**
     * Registers the miles field while the page is resumed, and onPause undoes it, so the two calls
     * must stay paired.
     */
    fun onResume() = view.milesFieldPresenter.register()

    fun onPause() = view.milesFieldPresenter.unregister()

    fun onStop() {}

    fun onDestroyView() {}
}
