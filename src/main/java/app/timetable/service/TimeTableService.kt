/*
 * Keeps the timetable search form as one immutable TimeTableData and replaces it on each change.
 * selectTab, updateAirport and updateDates each build a copy and pass it to update, which stores
 * it and hands it to the listener only while subscribed. subscribe pushes the current state at
 * once, so a subscriber also gets any changes made while it was unsubscribed. searchTimeTable
 * stands apart from this state: it queries the server for a given form's route and start date on a
 * background thread and delivers the flights on the main thread.
 */
package app.timetable.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.lib.common.config.LocalizedStrings
import app.common.network.AirlineApi
import app.store.models.search.DateSelection
import app.store.models.search.SearchForm
import app.store.models.search.SearchState
import app.store.models.search.TabSelection
import app.store.models.timetable.TimeTableData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

/** A timetable: the route and the flights on it, each "flight dep→arr departure–arrival". */
data class TimeTable(val from: String, val to: String, val flights: List<String>)

/** Holds the timetable search form and hands each change to the listener while subscribed. */
class TimeTableService {
    private var listener: ((TimeTableData?) -> Unit)? = null
    private var subscribed = false
    /**
     * One day in milliseconds (86,400,000), used to place the default dates.
     */
    private val day = 24L * 3600 * 1000
    private val tabs = listOf(
        TabSelection("R", 0, LocalizedStrings.getString("tx_merci_text_tt_round_trip")),
        TabSelection("O", 1, LocalizedStrings.getString("tx_merci_text_tt_one_way"))
    )
    /**
     * The starting form uses the departure and select placeholder texts and has no arrival. It is
     * a round trip from one day to eight days after creation, with the round-trip tab selected.
     */
    private var data = TimeTableData(
        SearchForm(LocalizedStrings.getString("tx_merciapps_departure"), LocalizedStrings.getString("tx_merciapps_select"), "", ""),
        DateSelection(System.currentTimeMillis() + day, System.currentTimeMillis() + 8 * day, "R"),
        SearchState(tabs, tabs[0]),
        LocalizedStrings.getString("tx_merciapps_show_timetable")
    )

    fun setDataListener(listener: (TimeTableData?) -> Unit) {
        this.listener = listener
    }

    fun subscribe() {
        subscribed = true
        // The current state is pushed immediately, even if nothing has changed since the last
        // push.
        listener?.invoke(data)
    }

    fun unsubscribe() {
        subscribed = false
    }

    fun dispose() = unsubscribe()

    private fun update(next: TimeTableData) {
        data = next
        // While unsubscribed, changes are still stored, only not delivered.
        if (subscribed) listener?.invoke(data)
    }

    /**
     * The date range type follows the tab, so choosing the "O" tab also sets the dates' range type
     * to "O".
     */
    fun selectTab(tab: TabSelection) = update(data.copy(searchState = data.searchState.copy(selectedTab = tab),
        dateSelection = data.dateSelection.copy(dateRangeType = tab.tripType)))

    /** Sets the departure (request code 4) or arrival (5) airport from a "code#city" value. */
    fun updateAirport(value: String, requestCode: Int) {
        val code = value.substringBefore("#")
        // With no '#', the city falls back to the code. "LHR#London" gives LHR and London, while
        // "LHR" gives LHR for both.
        val city = value.substringAfter("#", code)
        // copy() gives a new SearchForm, so setting its var fields leaves the form still held in
        // data unchanged until update.
        val form = data.searchForm.copy()
        // Any request code other than 4 sets the arrival.
        if (requestCode == 4) {
            form.departureCode = code; form.departureCity = city
        } else {
            form.arrivalCode = code; form.arrivalCity = city
        }
        update(data.copy(searchForm = form))
    }

    /**
     * An end of 0 makes the trip end on its start date.
     */
    fun updateDates(from: Long, to: Long) = update(data.copy(dateSelection = data.dateSelection.copy(startDate = from, endDate = if (to == 0L) from else to)))

    /** Fetches the flights of the form's route and dates, then hands them to [onResult] on the main thread. */
    fun searchTimeTable(context: Context, form: TimeTableData, onResult: (TimeTable) -> Unit) {
        // Only the start date goes into the query, formatted as yyyy-MM-dd. Locale.US keeps the
        // digits ASCII whatever the device locale.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val params = mapOf("from" to form.searchForm.departureCode, "to" to form.searchForm.arrivalCode,
            "date" to format.format(form.dateSelection.startDate))
        // Each search gets its own single-thread executor, so the network call runs off the main
        // thread.
        Executors.newSingleThreadExecutor().execute {
            val flights = try {
                val list = AirlineApi.get("timetable", params).getJSONArray("flights")
                (0 until list.length()).map { list.getString(it) }
            } catch (e: Exception) {
                // Any failure, in the request or from a missing flights array, gives an empty
                // list, so onResult is still called.
                emptyList()
            }
            // The route is read back from params, so the result names the codes that were actually
            // sent.
            Handler(Looper.getMainLooper()).post { onResult(TimeTable(params["from"]!!, params["to"]!!, flights)) }
        }
    }
}
