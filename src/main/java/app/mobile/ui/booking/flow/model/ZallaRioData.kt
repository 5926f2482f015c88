package app.mobile.ui.booking.flow.model

import app.mobile.api.model.DayPrice

/** The low fares that the calendar shows, by day (yyyy-MM-dd). */
data class ZallaRioData(
    val fares: Map<String, DayPrice> = emptyMap(),
    val currency: String = "",
    val tripType: String = "",
    val fromCache: Boolean = false
)
