/*
 * Builds and drives a timetable search screen made of a page header, trip-type tabs, a
 * departure/arrival airport selector, a date selector and a search button. onViewCreated binds the
 * views, creates a TimeTableService and registers updateTimeTableUI as its data listener; onResume
 * subscribes the service and onPause unsubscribes and disposes it. Each data emission re-renders
 * the tabs, then the airports, then the dates, then the button. Airport searches and the calendar
 * return through onActivityResult under request codes 4 (departure), 5 (arrival) and 3 (dates),
 * and the results are forwarded to the service. Airport lists arrive through RouteRequest bridge
 * calls, whose callbacks install the selector click handlers.
 */
package app.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings
import app.common.style.TextStyler
import app.base.lib.common.utils.helpers.BooleanFlags
import app.common.ui.ContextUtils
import app.common.ui.extensions.DimenUtils
import app.bus.EventBus
import app.store.actions.events.AirportSelectedEvent
import app.store.actions.events.TimeTableDataEvent
import app.store.actions.events.TimeTableRefreshEvent
import app.base.lib.features.data.LocationPrefs
import app.store.core.RouteRequest
import app.base.lib.features.data.search.StringUtils
import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.store.models.search.DateSelection
import app.store.models.search.SearchForm
import app.store.models.search.SearchState
import app.store.models.search.TabSelection
import app.store.models.timetable.TimeTableData
import app.timetable.service.TimeTableService
import app.timetable.utils.TimeTableUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewAnimations
import com.dalrotia.mdp.androidLibs.IconRes
import com.dalrotia.mdp.androidLibs.databinding.TimeTableBinding
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TimeTableFragment : Fragment(), FragmentCallbacks {
    companion object {
        /**
         * The callbacks are stored on the instance, not in the arguments bundle, so an instance
         * built any other way has null callbacks and skips both notifications in onCreate and
         * onViewCreated.
         */
        fun create(fragmentCallbacks: FragmentCallbacks): TimeTableFragment {
            val fragment = TimeTableFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            return fragment
        }
    }

    private var fragmentCallbacks: FragmentCallbacks? = null
    private lateinit var timeTableService: TimeTableService

    /**
     * Callback for the "airportList" bridge call, also reached from the route-restricted path. It
     * reads only index 0, so the list must have at least one element. The same string fills both
     * halves of the pair, so both airport searches receive the same value to exclude. A null first
     * element installs no handlers.
     */
    private fun getAirportListPair(airportlist: ArrayList<Any?>) {
        if (airportlist[0] != null) {
            val selectedAirportList = airportlist[0].toString()
            val airportpair =
                Pair(selectedAirportList, selectedAirportList)
            setupAirportSelectors(airportpair)
        }
    }

    /**
     * Converts the first element with StringUtils.toAirportList and wraps the result in a
     * one-element list, because getAirportListPair reads index 0.
     */
    private fun getRouteRestrictedAirportListPair(airportlist: ArrayList<Any?>) {
        if (airportlist[0] != null) {
            val airportLists = arrayListOf<Any?>(StringUtils.toAirportList(airportlist[0].toString()))
            getAirportListPair(airportLists)
        }
    }

    /**
     * Callback for "airportRoutesMap" when a departure is already chosen. Index 0 holds the base
     * airport and index 1 holds a nested list of level, radius (Int), message and a list-producing
     * function. The casts and airport resolution run on a background thread. The UI work then runs
     * on the main thread.
     */
    private fun handleRouteRestrictedList(routeRestrictedList: ArrayList<Any?>) {
        doAsync {
            if (routeRestrictedList[0] != null) {
                val inputBaseAirport = routeRestrictedList[0].toString()
                val routeAirportResponse = routeRestrictedList[1] as ArrayList<Any?>
                val restrictionLevel = routeAirportResponse[0].toString()
                val restrictionRadius = routeAirportResponse[1] as Int
                val routeDisplayMsg = routeAirportResponse[2].toString()
                val routeAirportFunction =
                    routeAirportResponse[3] as ((ArrayList<Any?>) -> String)?
                val routeAirportList = routeAirportFunction?.invoke(routeRestrictedList)
                val inputNearestAirport =
                    StringUtils.resolveAirport(restrictionLevel, inputBaseAirport)
                uiThread {
                    // A radius of 0 suppresses the AirportSelectedEvent, but the listeners are
                    // installed either way.
                    if (restrictionRadius != 0) {
                        EventBus.getInstance().post(AirportSelectedEvent(routeDisplayMsg, restrictionRadius))
                    }
                    setupAirportListeners(inputNearestAirport, routeAirportList)
                }
            }
        }
    }

    /**
     * Passed as the fourth route-map argument in loadAirportRoutes. It turns the string form of
     * element 0 into an airport list string.
     */
    private fun getAirportListFromRouteMapArray(routeAirportCode: ArrayList<Any?>): String {
        val airportList = routeAirportCode[0].toString()
        val routeAirportListFinal = StringUtils.toAirportList(airportList)
        return routeAirportListFinal
    }

    /**
     * Set to true whenever a departure search is opened. Only setupAirportListeners consumes it:
     * that method clicks the arrival container and clears the flag, so the arrival search follows
     * the departure pick.
     */
    private var arrivalClickPending = false

    /**
     * Stays 0 until the delayed post in setupHeader sets it to 300. It is passed to the date
     * selector's one-way/round-trip switch and, when above 0, gates disabling the tabs.
     */
    private var transitionDelay = 0L

    /**
     * The departure handler is replaced only when an arrival list exists, while the arrival
     * handler is always replaced. Each search gets the other side's value as the airport to
     * exclude.
     */
    private fun setupAirportListeners(
        defaultDepAirport: Any?,
        defaultArrAirport: Any?
    ) {
        if (defaultArrAirport != null) {
            airportSelector.setOnDepartureSelected { _, _ ->

                showAirportSearch(
                    defaultArrAirport, 4,
                    LocalizedStrings.getString(
                        "tx_merciapps_departure_city"
                    )
                )
                setArrivalClickPending(true)
            }
        }

        airportSelector.setOnArrivalSelected { _, _ ->

            showAirportSearch(
                defaultDepAirport, 5,
                LocalizedStrings.getString(
                    "tx_merciapps_return_city"
                )
            )

        }

        // Opens the arrival search at once if a departure search was opened before this call.
        if (arrivalClickPending) {
            (airportSelector.arrivalContainer.performClick())
            setArrivalClickPending(false)
        }
    }

    private fun onTabSelected(tabSelection: TabSelection) {
        timeTableService.selectTab(tabSelection)
    }

    private var displayBackButton: Boolean = false
    private lateinit var safeContext: Context
    private var _binding: TimeTableBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var pageHeader: PageHeader
    lateinit var tabView: TabView
    lateinit var airportSelector: AirportSelector

    lateinit var dateSelector: DateSelector
    lateinit var showTimeTableButton: ActionButton

    /**
     * Holds the last non-null departure code returned under request code 4.
     */
    private var selectedAirport: String = ""

    /**
     * Holds the tripType from the previous update. It is compared with the current one so that the
     * tabs are disabled only when the trip type actually changes.
     */
    private var previousRouteKey = ""

    //Get only year string and pick last four character from there
    private val yearFormat = DateFormatter("yyyy", Locale.getDefault())

    fun setArrivalClickPending(value: Boolean) {
        arrivalClickPending = value
    }

    /**
     * Assumes the tab view's first child is a strip whose first child holds the individual tab
     * views. Each of those tab views gets the same clickable state, which blocks tab switching
     * while a date-selector animation runs.
     */
    private fun setTabsClickable(clickable: Boolean){
        val strip = tabView.getChildAt(0) as ViewGroup
        if (strip.childCount > 0) {
            val tabViewParent = strip.getChildAt(0) as ViewGroup
            if (tabViewParent.childCount > 0) {
                val size = tabViewParent.childCount
                for (i in 0 until size) {
                    val tabView = tabViewParent.getChildAt(i)
                    tabView.isClickable = clickable
                }
            }
        }
    }

    /**
     * Starts the asynchronous airport list load first. It then fills placeholder labels if no
     * arrival is set, binds the form to the selector, and stores the codes.
     */
    private fun updateAirportFields(timeTableData: TimeTableData) {

        val searchForm: SearchForm = timeTableData.searchForm
        loadAirportRoutes(timeTableData)
        // Handling Initial State (If no arrival airport is set)
        if (searchForm.arrivalCode == "" && searchForm.arrivalCity == "") {
            // Mutates the shared SearchForm in place so that the following bindAirports call shows
            // the placeholder texts.
            setDefaultAirportLabels(searchForm)
        }
        TimeTableUtils.bindAirports(
            searchForm,
            airportSelector
        )

        trackSelectedAirports(searchForm)
    }

    private fun updateDateSelector(timeTableData: TimeTableData) {


        val depArrDateSelect = timeTableData.dateSelection
        val currentRouteKey = timeTableData.searchState.selectedTab.tripType
        // Example: after the 500 ms startup delay, switching "O" to "R" disables the tabs. The
        // completion lambda passed to switchToRoundTrip re-enables them. A repeated emission with
        // the same type leaves the tabs alone.
        if (transitionDelay > 0 && currentRouteKey != previousRouteKey) {
            setTabsClickable(false)
        }
        previousRouteKey = currentRouteKey

        // The booking-flow title is the default for every trip type except "O", which swaps it for
        // the single-date title.
        var dateSelectorTitle = LocalizedStrings.getString("tx_merci_text_booking_cal_bookingFlow")

        if (timeTableData.searchState.selectedTab.tripType == "R") {
            showRoundTripDateSelection(depArrDateSelect)
        } else if (timeTableData.searchState.selectedTab.tripType == "O") {
            showOneWayDateSelection()
            dateSelectorTitle = LocalizedStrings.getString("tx_merci_text_booking_selectdate")
        }

        dateSelector.depDateView.text = depArrDateSelect.departureDate
        // takeLast(4) keeps only the last four characters of the formatted year, matching the
        // comment on yearFormat.
        dateSelector.depMonthYearView.text =
            "${depArrDateSelect.departureMonth} ${
                yearFormat.format(
                    depArrDateSelect.departureDateTime, LocationPrefs.getLocale()
                )?.takeLast(4)
            }"

        dateSelector.depDayView.text = depArrDateSelect.departureDay

        // The listener captures this emission's data and is replaced on every update. Request code
        // 3 routes the calendar result to the date branch of onActivityResult.
        dateSelector.setOnClickListener {

            TimeTableUtils.openCalendar(this, dateSelectorTitle, timeTableData.dateSelection, "calendar", 3, this)
        }
    }

    private fun showOneWayDateSelection() {
        dateSelector.switchToOneWay(transitionDelay) { setTabsClickable(true) }
        dateSelector.titleView.text = LocalizedStrings.getString("tx_merci_traveldate")
    }

    private fun showRoundTripDateSelection(date: DateSelection) {
        dateSelector.switchToRoundTrip(transitionDelay) { setTabsClickable(true) }
        dateSelector.arrDateView.text = date.arrivalDate
        dateSelector.arrMonthYearView.text =
            "${date.arrivalMonth} ${
                yearFormat.format(
                    date.arrivalDateTime, LocationPrefs.getLocale()
                )?.takeLast(4)
            }"
        dateSelector.arrDayView.text = date.arrivalDay

        dateSelector.titleView.text = LocalizedStrings.getString("tx_merci_traveldates")
    }

    /**
     * The localized "select" text marks an airport that has not been chosen. Example: departure
     * set, arrival still "select" → a click shakes only the arrival code and city views, and no
     * search starts.
     */
    private fun updateSearchButton(timeTableData: TimeTableData) {

        val ruleText = LocalizedStrings.getString("tx_merciapps_select")
        showTimeTableButton.text = timeTableData.buttonText
        showTimeTableButton.setOnClickListener {
            if (timeTableData.searchForm.departureCity == ruleText || timeTableData.searchForm.arrivalCity == ruleText) {
                if (timeTableData.searchForm.departureCity == ruleText) {
                    ViewAnimations.shake(airportSelector.departureAirportCode)
                    ViewAnimations.shake(airportSelector.departureAirportCity)
                }
                if (timeTableData.searchForm.arrivalCity == ruleText) {
                    ViewAnimations.shake(airportSelector.arrivalAirportCode)
                    ViewAnimations.shake(airportSelector.arrivalAirportCity)
                }
            } else {
                openTimeTableSelector(timeTableData)
            }
        }

        // The swap icon only responds once both cities differ from the placeholder.
        airportSelector.switchIcon.isClickable = timeTableData.searchForm.departureCity != ruleText && timeTableData.searchForm.arrivalCity != ruleText
    }

    /**
     * Stores each code under the same numbers used as the search request codes: 4 for departure, 5
     * for arrival, each with a '#'-separated suffix appended.
     */
    private fun trackSelectedAirports(searchForms: SearchForm) {
         TimeTableUtils.storeSelectedAirport(
            4,
            searchForms.departureCode + "#secondpartdoesn'tmatter"
        )
         TimeTableUtils.storeSelectedAirport(
            5,
            searchForms.arrivalCode + "#secondpartdoesn'tmatter"
        )
    }

    /**
     * Null emissions are ignored, leaving the current UI unchanged.
     */
    private fun updateTimeTableUI(timeTableData: TimeTableData?) {

        timeTableData?.let { timeTableData ->

            //Tab View
            setupTabView(timeTableData)


            // Airport selection
            updateAirportFields(timeTableData)

            // Date selection
            updateDateSelector(timeTableData)

            updateSearchButton(timeTableData)
        }

    }

    /**
     * The tabs are built and wired once, while tabView.onTabSelected is still null and the state
     * has tabs. The selected index is re-applied on every update; an index with no tab yields null
     * and selects nothing.
     */
    private fun setupTabView(timeTableData: TimeTableData) {
        val searchState: SearchState = timeTableData.searchState
        if (tabView.onTabSelected == null) {
            if (searchState.tabs.size > 0) {
                tabView.setup(searchState.tabs)
                tabView.setOnTabSelected(::onTabSelected)
            }
        }
        val selectedTab =
            tabView.tabLayout.getTabAt(searchState.selectedTab.index)
        selectedTab?.select()

    }

    /**
     * Unlike setupAirportListeners, this sets the pending-arrival flag but never consumes it.
     */
    private fun setupAirportSelectors(airportpair: Pair<*, *>) {


        airportSelector.setOnDepartureSelected { _, _ ->

            showAirportSearch(
                airportpair.second,
                4,
                LocalizedStrings.getString(
                    "tx_merciapps_departure_city"
                )
            )

            setArrivalClickPending(true)
        }

        airportSelector.setOnArrivalSelected { _, _ ->

            showAirportSearch(
                airportpair.first,
                5,
                LocalizedStrings.getString(
                    "tx_merciapps_return_city"
                )
            )

        }
    }

    private fun setDefaultAirportLabels(searchForm: SearchForm) {
        searchForm.arrivalCode = LocalizedStrings.getString("tx_merciapps_arrival")
        searchForm.arrivalCity = LocalizedStrings.getString("tx_merciapps_select")
        TimeTableUtils.resetAirports()
    }

    /**
     * Picks one of three bridge calls. If the "routeRestriction" config flag is true and
     * isAirportSelected holds for the departure city, it calls "airportRoutesMap" with the
     * departure code, 0, code#city and a converter function. If the flag is true but that check
     * fails, it calls "airportRoutesMap" with no arguments. Otherwise it calls "airportList".
     */
    private fun loadAirportRoutes(timeTableData: TimeTableData) {
        val routeRequest: RouteRequest = RouteRequest()
        val existingDeparture: String = timeTableData.searchForm.departureCity
        val selectString = LocalizedStrings.getString("tx_merciapps_select")
        val selectDeparture: Boolean = TimeTableUtils.isAirportSelected(existingDeparture, selectString)
        if (BooleanFlags.isTrue(LocalizedStrings.getConfig("routeRestriction"))) {
            if (selectDeparture) {
                routeRequest.getBridge()
                    .call(
                        "airportRoutesMap",
                        ::handleRouteRestrictedList,
                        arrayListOf(
                            timeTableData.searchForm.departureCode,
                            0,
                            timeTableData.searchForm.departureCode + "#" + timeTableData.searchForm.departureCity,
                            ::getAirportListFromRouteMapArray,
                        ),
                    )
            } else {
                routeRequest.getBridge()
                    .call(
                        "airportRoutesMap",
                        ::getRouteRestrictedAirportListPair,
                        arrayListOf()
                    )
            }

        } else {
            routeRequest.getBridge()
                .call(
                    "airportList",
                    ::getAirportListPair,
                    arrayListOf<Any>()
                )
        }
    }


    /**
     * The back icon is shown and wired only when the DISPLAY_BACK argument is true.
     */
    private fun setupHeader() {
        if (displayBackButton) {
            with(pageHeader.pageHeaderIcon) {
                visibility = View.VISIBLE
                setImageDrawable(ContextUtils.getDrawable(safeContext, IconRes.backIcon))
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }

        }

        // start animating date selector changes after a short delay
        Handler().postDelayed({ transitionDelay = 300L }, 500)


        dateSelector.titleView.text =
            LocalizedStrings.getString("tx_merci_traveldates")

        (pageHeader.pageHeaderText).text =
            LocalizedStrings.getString(
                "tx_merciapps_timetable_search"
            )
        applyHeaderTexts()


        // Adds 4 dp of left padding to the departure day view, converted to pixels.
        dateSelector.depDayView.setPadding(DimenUtils.dpToPx(4).toInt(), 0, 0, 0)

    }

    /**
     * Notifies the callbacks passed to create, if any, under the fixed tag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onFragmentAttached("TIME_TABLE_FRAGMENT")
    }

    /**
     * Posts the departure airport string on the event bus. It is called from the code-4 result
     * with an empty string when the extra is missing.
     */
    fun postTimeTableData(departureCityCode: String) {

        EventBus.getInstance().post(
            TimeTableDataEvent(
                departureCityCode
            )
        )
    }

    /**
     * Non-OK results skip all handling but still reach super. Code 5 updates the arrival. Code 4
     * posts the event, updates the departure and records it. Code 3 reads FROM_DATE/TO_DATE, which
     * Bundle.getLong returns as 0 when absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            var selectedAirportCode: String? = null
            when (requestCode) {
                5 -> {
                    selectedAirportCode = data?.getStringExtra("airport")
                    selectedAirportCode?.let { timeTableService.updateAirport(it, requestCode) }
                }
                4 -> {
                    if(data!=null){
                       val airportName = data.getStringExtra("airport")?:""
                        postTimeTableData(airportName)
                    }
                    selectedAirportCode = data?.getStringExtra("airport")
                    selectedAirportCode?.let { timeTableService.updateAirport(it, requestCode) }
                    if (selectedAirport != selectedAirportCode && selectedAirportCode != null) {
                        selectedAirport = selectedAirportCode
                    }
                }
                3 -> {
                    if (data != null) {
                        val dateRange = data.extras
                        dateRange?.let {
                            val fromDate = it.getLong("FROM_DATE")
                            val toDate = it.getLong("TO_DATE")
                            timeTableService.updateDates(fromDate, toDate)

                        }
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * After the service finishes, the result is shown and a refresh event is posted, in that
     * order.
     */
    private fun openTimeTableSelector(timeTableData: TimeTableData) {
        timeTableService.searchTimeTable(safeContext,timeTableData) {
            TimeTableUtils.showTimeTable(context, it)
            EventBus.getInstance().post(TimeTableRefreshEvent())
        }
    }

    /**
     * The request code decides which onActivityResult branch handles the pick, and the excluded
     * airport is passed through unchanged.
     */
    private fun showAirportSearch(
        airportToRemove: Any?,
        requestCode: Int,
        titleText: String
    ) {
        val hintText = LocalizedStrings.getString("tx_merciapps_autocomplete_airport_hint")
        val emptyResultTitle =
            LocalizedStrings.getString("tx_merciapps_autocomplete_empty_title")
        val emptyResultDescription =
            LocalizedStrings.getString("tx_merciapps_autocomplete_empty_desc")

        TimeTableUtils.openAirportSearch(
            this, titleText, hintText, emptyResultTitle, emptyResultDescription,
            airportToRemove, "autoComplete", requestCode
        )
    }


    /**
     * safeContext is lateinit and assigned only when context is non-null; setupHeader and
     * openTimeTableSelector rely on it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        displayBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false
        context?.let {
            safeContext = it
        }
        _binding = TimeTableBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Drops the binding so the inflated views can be released; binding access after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun applyHeaderTexts() {
        TextStyler.applyStyle(pageHeader.pageHeaderText, "headerText", context)
        TextStyler.applyStyle(showTimeTableButton, "btnPrimaryText", context)
    }

    /**
     * Pairs with onResume: the service stops delivering updates while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        timeTableService.unsubscribe()
        timeTableService.dispose()

    }

    override fun onResume() {
        super.onResume()
        timeTableService.subscribe()
    }

    /**
     * The view fields are assigned before setupHeader because it uses pageHeader, dateSelector and
     * showTimeTableButton. The data listener is registered before onResume subscribes the service.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageHeader = binding.pageHeaderView
        tabView = binding.tabView
        airportSelector = binding.airportSelector
        dateSelector = binding.dateSelector
        showTimeTableButton = binding.searchButton
        timeTableService =
            TimeTableService()

        timeTableService.setDataListener(::updateTimeTableUI)
        setupHeader()
        fragmentCallbacks?.onFragmentViewCreated("TIME_TABLE_FRAGMENT")
    }

    /**
     * These callback methods are empty in this fragment.
     */
    override fun onFragmentAttached(tag: String) {
    }

    override fun onFragmentViewCreated(tag: String) {
    }
}
