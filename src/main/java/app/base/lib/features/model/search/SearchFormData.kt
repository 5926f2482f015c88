package app.base.lib.features.model.search

/** A trip-type tab of the search form: its code ("R", "O", "M") and label. */
data class TabSelection(val code: String, val label: String)

/** The labels and settings that the search form starts from. */
data class SearchFormData(
    val tabs: List<TabSelection>,
    val departureLabel: String,
    val departureHint: String,
    val arrivalLabel: String,
    val arrivalHint: String,
    val departureUIOffsetDate: Int,
    val returnDayRange: Int,
    val displaySearchFlexDates: Boolean,
    val flexDateChecked: Boolean,
    val siteSearchCount: Int
)
