package app.store.models.search

import java.text.SimpleDateFormat
import java.util.Locale

/** The airports of a search form: code and city of each end. */
data class SearchForm(
    var departureCode: String = "",
    var departureCity: String = "",
    var arrivalCode: String = "",
    var arrivalCity: String = ""
)

/** A trip-type tab: its trip type ("O", "R"), its place and its label. */
data class TabSelection(val tripType: String, val index: Int, val label: String = tripType)

/** The tabs of a form and the one selected. */
data class SearchState(val tabs: List<TabSelection>, val selectedTab: TabSelection)

/** Chosen dates of a trip (epoch ms) and their parts as shown. */
data class DateSelection(
    val startDate: Long,
    val endDate: Long,
    val dateRangeType: String,
    val maxDate: Long = startDate + 361L * 24 * 3600 * 1000,
    val selectedRange: Pair<*, *> = Pair(startDate, dateRangeType)
) {
    private fun format(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(millis)
    val departureDateTime: Long get() = startDate
    val departureDate: CharSequence get() = format("dd", startDate)
    val departureMonth: String get() = format("MMM", startDate)
    val departureDay: String get() = format("EEEE", startDate)
    val arrivalDateTime: Long get() = endDate
    val arrivalDate: CharSequence get() = format("dd", endDate)
    val arrivalMonth: String get() = format("MMM", endDate)
    val arrivalDay: String get() = format("EEEE", endDate)
}
