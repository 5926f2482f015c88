package app.mobile.travel.flightstatus.util

import app.base.lib.common.config.LocalizedStrings
import java.util.Calendar
import java.util.Date

/** A date choice: its label and its day as epoch milliseconds in text. */
data class DateTab(val label: String, val value: String)

object FlightStatusUtils {
    /** Yesterday, today and tomorrow. */
    fun getDateTabs(): List<DateTab> = listOf("tx_merciapps_yesterday" to -1, "tx_merciapps_today" to 0, "tx_merciapps_tomorrow" to 1).map { (key, days) ->
        DateTab(LocalizedStrings.getString(key), Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis.toString())
    }

    fun toCalendarDate(millis: Long): Date = Date(millis)
}
