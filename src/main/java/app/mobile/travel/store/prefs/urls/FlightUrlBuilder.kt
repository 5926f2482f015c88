package app.mobile.travel.store.prefs.urls

import android.content.Context
import app.base.lib.features.data.LocationPrefs
import app.common.network.AirlineApi
import java.text.SimpleDateFormat
import java.util.Locale

object FlightUrlBuilder {
    /** The flight status page's URL for a flight on a day, and the headers to send with it. */
    fun build(context: Context, flightNumber: String, startDate: Long, carrierCode: String): Pair<String, Map<String, String>> {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate)
        val url = AirlineApi.url("flightstatus", mapOf("carrier" to carrierCode, "number" to flightNumber, "date" to date))
        return Pair(url, mapOf("Accept-Language" to LocationPrefs.getLanguage().ifEmpty { "en" }))
    }
}
