/*
 * Helpers for the timetable screen. They bind a form's airports to the selector, keep picked
 * airports in the preferences, and open the calendar, the airport picker and the result dialog.
 * Both pickers are shown as dialog fragments in the target's parent fragment manager with the
 * target fragment and a request code set, so each dialog can answer that fragment under that code.
 * The airport code 4 is for departure and 5 for arrival.
 */
package app.timetable.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.store.models.search.DateSelection
import app.store.models.search.SearchForm
import app.timetable.service.TimeTable
import app.zallario.calendar.CalendarDialogFragment
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.autocomplete.AutoComplete
import java.util.Date
import java.util.TimeZone

/** The timetable screen's helpers. */
object TimeTableUtils {

    /**
     * All four texts are written, empty ones included, so the selector mirrors the form exactly.
     */
    fun bindAirports(form: SearchForm, selector: AirportSelector) {
        selector.departureAirportCode.text = form.departureCode
        selector.departureAirportCity.text = form.departureCity
        selector.arrivalAirportCode.text = form.arrivalCode
        selector.arrivalAirportCity.text = form.arrivalCity
    }

    /** Keeps the chosen departure (4) or arrival (5) airport. */
    fun storeSelectedAirport(requestCode: Int, value: String) =
        PreferenceStore.preferences().edit().putString("TIMETABLE_AIRPORT_$requestCode", value).apply()

    /**
     * Only the arrival (5) entry is removed; the stored departure choice stays.
     */
    fun resetAirports() = PreferenceStore.preferences().edit().remove("TIMETABLE_AIRPORT_5").apply()

    /**
     * An airport counts as chosen once its text differs from the select placeholder.
     */
    fun isAirportSelected(current: String, selectText: String): Boolean = current != selectText

    fun openCalendar(target: Fragment, title: String, dates: DateSelection, tag: String, requestCode: Int, callbacks: FragmentCallbacks) {
        // The calendar starts on the form's current start date, end date and range type.
        CalendarDialogFragment.factory.newInstance(title, dates.startDate, dates.endDate, dates.dateRangeType, Date(), null,
            callbacks, null, false, TimeZone.getDefault().id, "", "", "", "", false).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(target, requestCode)
            show(target.parentFragmentManager, tag)
        }
    }

    /** Opens the airport picker over the given "code#city;…" list, or the app's airports less the one given; it answers with "code#city". */
    fun openAirportSearch(target: Fragment, title: String, hint: String, emptyTitle: String, emptyDesc: String,
                          airportToRemove: Any?, tag: String, requestCode: Int) {
        // A null value becomes an empty string, and the filter below then drops only entries whose
        // code is empty.
        val given = airportToRemove?.toString().orEmpty()
        // A value containing ';' is used as the list itself. Otherwise the app's list is used
        // without the given code, so "LHR#London" drops every "LHR#…" entry.
        val list = if (given.contains(";")) given
        else LocalizedStrings.getString("airportList").split(";").filter { it.substringBefore("#") != given.substringBefore("#") }.joinToString(";")
        AutoComplete.newInstance(list, "", tag, title, hint, emptyTitle, emptyDesc, false, false, true, true).apply {
            @Suppress("DEPRECATION")
            setTargetFragment(target, requestCode)
            show(target.parentFragmentManager, tag)
        }
    }

    /** Lists the timetable's flights, or says that the route has none. */
    fun showTimeTable(context: Context?, timeTable: TimeTable) {
        // Without a context nothing is shown.
        context ?: return
        // When there are no flights, the dialog shows a single "no flights" line instead of an
        // empty list.
        val flights = timeTable.flights.ifEmpty { listOf(LocalizedStrings.getString("tx_merciapps_no_flights")) }
        AlertDialog.Builder(context)
            .setTitle(timeTable.from + " - " + timeTable.to)
            .setItems(flights.toTypedArray(), null)
            .setPositiveButton(LocalizedStrings.getString("tx_merciapps_done"), null)
            .show()
    }
}
