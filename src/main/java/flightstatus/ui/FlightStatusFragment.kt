/*
 * Shows a flight-status search form and opens the result in a web view: the user types a flight
 * number, picks a departure date, and the search builds a URL from both. onCreateView inflates the
 * binding and keeps the context, and onViewCreated then runs setupViews. setupViews styles the
 * views, creates the FlightStatusService and registers an observer that rebinds the date selector
 * and search button each time data arrives. The date comes either from the tab selector or from
 * the calendar dialog, which returns through onActivityResult with request code 3. The service is
 * subscribed and refreshed in onResume and unsubscribed in onPause, so it must already exist by
 * then.
 */
package flightstatus.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bus.EventBus
import app.base.lib.common.utils.helpers.BooleanFlags
import app.zallario.calendar.CalendarUtils
import app.common.ui.ContextUtils
import app.common.ui.extensions.DimenUtils
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.common.style.TextStyler
import app.zallario.calendar.CalendarDialogFragment
import app.mobile.travel.flightstatus.service.FlightStatusService
import app.mobile.travel.flightstatus.util.FlightStatusUtils
import app.base.lib.features.data.LocationPrefs
import app.mobile.travel.store.prefs.urls.FlightUrlBuilder
import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.mobile.travel.store.models.flightstatus.FlightStatusData
import app.store.models.search.DateSelection
import app.events.SearchPageEvent
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.MapSerializer
import com.dalrotia.mdp.androidLibs.IconRes
import com.dalrotia.mdp.androidLibs.databinding.FragmentFlightStatusBinding
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.webview.models.WebViewSource
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class FlightStatusFragment : Fragment(), FragmentCallbacks {

    /**
     * Assigned in onCreateView only when the fragment has a context; the click handlers and
     * styling calls read it later.
     */
    private lateinit var safeContext: Context
    private var displayBackButton = false
    private var binding: FragmentFlightStatusBinding? = null
    /**
     * A numeric string, taken from a tab value or a calendar FROM_DATE, that onResume parses with
     * toLong; empty means no date has been chosen yet.
     */
    private var selectedDate: String = ""
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may use it.
     */
    private val safeBinding: FragmentFlightStatusBinding
        get() {
            return binding!!
        }
    /**
     * Set only through create(), so a fragment built another way has null here and the lifecycle
     * notifications are skipped.
     */
    private var fragmentCallbacks: FragmentCallbacks? = null
    private lateinit var flightStatusService: FlightStatusService
    lateinit var pageHeader: PageHeader

    companion object {
        fun create(fragmentCallbacks: FragmentCallbacks): FlightStatusFragment {
            return FlightStatusFragment().apply {
                this.fragmentCallbacks = fragmentCallbacks
            }
        }
    }

    /**
     * Set date information.
     */
    private fun bindDateSelector(flightStatusData: FlightStatusData) {
        val defaultLocale = Locale.getDefault()
        val depDateMonthYearFormat =
            com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter("yyyy", defaultLocale)
        val dateSelection = flightStatusData.dateSelection
        val selector = safeBinding.dateSelector
        selector.depDateView.text = dateSelection.departureDate
        val monthYearTxt = depDateMonthYearFormat.format(dateSelection.departureDateTime, LocationPrefs.currentLocale())
        // The "yyyy" pattern gives a four-digit year, and takeLast(4) keeps it, so the text reads
        // as the month followed by the year; a null format result prints as "null".
        selector.depMonthYearView.text = String.format("%s %s", dateSelection.departureMonth, monthYearTxt?.takeLast(4))
        selector.depDayView.text = dateSelection.departureDay
        selector.animateIn(0, NoOpAction)
        selector.setOnClickListener {
            // Request code 3 must match the check in onActivityResult, or the picked range is
            // ignored; "calendar" is the dialog's fragment tag.
            openCalendar(flightStatusData.dateSelection, "calendar", 3)
        }
    }

    /**
     * Search flight status.
     */
    private fun bindSearchButton(flightStatusData: FlightStatusData) {
        val button = safeBinding.flightStatusSearch
        button.text = RemoteConfig.getText("tx_merciapps_get_flight_info")
        safeBinding.flightStatusSearch.setOnClickListener {
            // The network is checked first, so an offline tap shows a toast and never validates
            // the input.
            if (!ContextUtils.isNetworkAvailable(safeContext)) {
                Toasty.error(
                    safeContext,
                    RemoteConfig.getText("tx_merciapps_no_internet"),
                    Toast.LENGTH_LONG,
                    false
                ).show()
            } else {
                val iataValue = safeBinding.flightNumberInput.textInputEditText.text.toString()
                // Input must be longer than three characters: "AB1234" splits into carrier "AB"
                // and flight number "1234", while "AB1" shows the error instead.
                if (iataValue.length > 3) {
                    val carrierCode = iataValue.substring(0, 2)
                    val flightNumberWithCarrier = safeBinding.flightNumberInput.textInputEditText.text.toString()
                    val flightNumber = flightNumberWithCarrier.substring(2, iataValue.length)
                    val url = FlightUrlBuilder.build(
                        safeContext,
                        flightNumber,
                        flightStatusData.dateSelection.startDate,
                        carrierCode
                    )
                    // The builder returns a pair of the URL and a header map, which are both
                    // forwarded to the web view.
                    openWebView(url.first, url.second)
                } else {
                    safeBinding.flightNumberInput.error =
                        RemoteConfig.getText("tx_merciapps_msg_flight_info_error")
                }
            }
        }
    }

    /**
     * Update UI.
     */
    private fun bindFlightStatus(flightStatusData: FlightStatusData?) {
        // Null data is ignored; each non-null emission sets the texts and click listeners again.
        flightStatusData?.apply {
            bindDateSelector(this)
            bindSearchButton(this)
        }
    }

    private fun createAlphanumericFilter(): InputFilter {
        // Rejects the whole inserted chunk if any character is not a letter or digit by returning
        // an empty string; returning null keeps the input as typed, so pasting "AB-12" inserts
        // nothing.
        return InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!Character.isLetterOrDigit(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }
    }

    /**
     * Configure views.
     */
    private fun setupViews() {

        // get page header back button group ui component
        if (displayBackButton) {
            // Runs only when the DISPLAY_BACK argument was true, and relies on pageHeader having
            // been assigned in onViewCreated.
            val backButton = pageHeader.getPageHeaderIcon()
            backButton.visibility = View.VISIBLE
            backButton.setImageDrawable(ContextUtils.getDrawableCompat(safeContext, IconRes.backArrow))
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        //Add filter for InputText
        configureInput()

        //set padding
        safeBinding.dateSelector.depDayView.setPadding(
            DimenUtils.dpToPx(4).toInt(),
            0, 0, 0
        )
        //set background
        TextStyler.applyBackground(
            safeBinding.flightStatusLayout,
            "pageBg"
        )

        //set departure label
        val configManager = RemoteConfig
        safeBinding.departureLabel.text = configManager.getText("tx_merci_text_tt_depart_date")

        //set Page title
        safeBinding.customPageHeader.pageHeaderText.text = configManager.getText("tx_merci_text_flight_status")
        TextStyler.applyTextStyle(
            safeBinding.customPageHeader.pageHeaderText,
            "headerText",
            safeContext
        )

        //Add Label
        safeBinding.flightNumberInput.textInputLabel.text = configManager.getText("tx_merciapps_flight_number")
        //Add hint
        safeBinding.flightNumberInput.textInputEditText.hint = BooleanFlags.fillPlaceholders(
            configManager.getText("tx_merciapps_flight_no_hint"),
            listOf(getDefaultAirlineCode())
        )

        // The service is created here, so onResume and onActivityResult need onViewCreated to have
        // run first.
        flightStatusService = FlightStatusService()

        //Add Radio Selection
        if (BooleanFlags.isEnabled(configManager.getConfigValue("flightDateRbn"))) {
            // Tab 0 starts selected; picking a tab sets a single-day range whose start and end are
            // both the tab's value.
            safeBinding.flightStatusTabSelector.setTabs(FlightStatusUtils.getDateTabs(), 0) { item, _ ->
                selectedDate = item.value
                flightStatusService.setDateRange(
                    selectedDate.toLong(),
                    selectedDate.toLong()
                )
            }
            safeBinding.dateSelector.visibility = View.VISIBLE
            safeBinding.departureLabel.visibility = View.VISIBLE
        } else {
            // With the flag off, the tabs and the departure label are hidden and the date selector
            // shows that label as its title.
            safeBinding.flightStatusTabSelector.visibility = View.GONE
            safeBinding.departureLabel.visibility = View.GONE
            safeBinding.dateSelector.titleView.text =
                configManager.getText("tx_merci_text_tt_depart_date")
        }

        //Update Page
        flightStatusService.observe { flightStatusData ->
            bindFlightStatus(flightStatusData)
        }
    }

    /**
     * Configure InputText
     */
    private fun configureInput() {
        val input = safeBinding.flightNumberInput.textInputEditText
        // The filters run in order: the alphanumeric check, then upper-casing, then a
        // ten-character cap.
        input.filters = arrayOf(
            createAlphanumericFilter(),
            InputFilter.AllCaps(), // Acts like toUpperCase
            InputFilter.LengthFilter(10)
        )
        input.maxLines = 1
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }


    /**
     *
     * Returns default airline code
     *
     */
    private fun getDefaultAirlineCode(): String {
        // Uses the first two characters of the "fifoAirline" value as the hint placeholder; a
        // blank value is passed through unchanged.
        return RemoteConfig.getConfigValue("fifoAirline").let {
            if (it.isNotBlank()) {
                it.substring(0, 2)
            } else {
                it
            }
        }
    }

    private fun openWebView(url: String, header: Map<String, String>) {
        // The header map is serialized into the bundle because the web view receives it as an
        // extra request parameter.
        val bundle = bundleOf(
            "WV_TITLE" to RemoteConfig.getText("tx_merci_text_flight_status"),
            "WV_REQ_URL" to url,
            "WV_TYPE" to "DX",
            "WV_SOURCE" to WebViewSource.FLIGHT_STATUS.key,
            "WV_REQ_PARAMS" to MapSerializer.serialize(header),
        )
        // The screen opens through an EventBus event; the activity is wrapped in a WeakReference
        // so the event does not keep it alive.
        EventBus.store().dispatch(SearchPageEvent("FLIGHT_STATUS", "WEB_VIEW", WeakReference(context as AppCompatActivity), bundle))
    }

    private fun openCalendar(
        mainService: DateSelection,
        name: String,
        requestCode: Int
    ) {
        // The earliest selectable day is three days before today.
        val calendar = CalendarUtils.fromMillis(
            Calendar.getInstance().run {
                this.add(Calendar.DAY_OF_YEAR, -3)
                this.timeInMillis
            }
        )
        // The dialog starts from the current DateSelection range and type, and its bounds run from
        // the date above to the selection's maxDate.
        CalendarDialogFragment.factory.newInstance(
            RemoteConfig.getText("tx_merci_text_booking_cal_bookingFlow"),
            mainService.startDate,
            mainService.endDate,
            mainService.dateRangeType,
            FlightStatusUtils.toCalendarDate(calendar.timeInMillis),
            FlightStatusUtils.toCalendarDate(mainService.maxDate),
            this, null, null, java.util.TimeZone.getDefault().id, "", "", "", "", true
        ).apply {
            // Setting the target fragment routes the dialog's result back to onActivityResult with
            // this request code.
            this.setTargetFragment(this@FlightStatusFragment, requestCode)
            show(this@FlightStatusFragment.parentFragmentManager, name)
        }


    }

    /**
     * Lifecycle callbacks
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onFragmentCreated("FLIGHT_STATUS_FRAGMENT")
    }

    override fun onFragmentCreated(tag: String) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 3 is handled; missing FROM_DATE or TO_DATE
        // extras read as 0, as Bundle.getLong returns.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            data?.apply {
                val calendarRange = this.extras
                calendarRange?.apply {
                    val fromDate = calendarRange.getLong("FROM_DATE")
                    val toDate = calendarRange.getLong("TO_DATE")
                    flightStatusService.setDateRange(fromDate, toDate)
                    // Kept so onResume can reapply the same single-day range.
                    selectedDate = fromDate.toString()
                    if (BooleanFlags.isEnabled(RemoteConfig.getConfigValue("flightDateRbn"))) {
                        // When the tabs are shown, their selection is cleared so none stays marked
                        // for a date picked in the calendar.
                        safeBinding.flightStatusTabSelector.clearSelection()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.apply {
            safeContext = this
        }
        // Defaults to false when the fragment has no arguments or no such key.
        displayBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false
        binding = FragmentFlightStatusBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any later safeBinding read throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The stored date is applied after the refresh, as a single day with start equal to end,
        // even when the calendar returned a longer range.
        flightStatusService.subscribe()
        flightStatusService.refresh()
        if (selectedDate.isNotEmpty()) {
            flightStatusService.setDateRange(
                selectedDate.toLong(),
                selectedDate.toLong()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribe in onResume, so updates only arrive while the fragment is resumed.
        flightStatusService.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupViews, which reads it when adding the back button.
        pageHeader = safeBinding.customPageHeader
        setupViews()
        // The host is notified only after setupViews has finished.
        fragmentCallbacks?.onFragmentViewCreated("FLIGHT_STATUS_FRAGMENT")
    }

    override fun onFragmentViewCreated(tag: String) {

    }

}
