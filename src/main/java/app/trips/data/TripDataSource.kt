package app.trips.data

import androidx.core.os.bundleOf
import app.base.lib.common.services.prefs.PreferenceStore
import app.booking.model.TripObject
import app.bus.EventBus
import app.common.network.AirlineApi
import app.dorrovik.provider.SessionIdProvider
import app.events.SearchPageEvent

/**
 * The trips of one period ("upcoming" or "past") of the passenger whose last name was stored by
 * add trip, from the airline's server. Results arrive only while [isActive] says the screen is there.
 */
class TripDataSource(private val period: String, private val isActive: () -> Boolean) {
    var trips: List<TripObject> = emptyList()
        private set
    var onTripsLoaded: (() -> Unit)? = null
    var onEmptyStateChanged: ((Boolean) -> Unit)? = null

    fun refreshTrips() {
        val lastName = PreferenceStore.preferences().getString("ADD_TRIP_LAST_NAME", "") ?: ""
        val query = mapOf("lastName" to lastName, "period" to period, "session" to SessionIdProvider.getSessionId())
        AirlineApi.get("trips", query) { answer ->
            if (!isActive()) return@get
            val list = answer?.optJSONArray("trips")
            trips = List(list?.length() ?: 0) { TripObject.fromJson(list!!.getJSONObject(it)) }
            onTripsLoaded?.invoke()
            onEmptyStateChanged?.invoke(trips.isEmpty())
        }
    }

    fun clearTrips() {
        trips = emptyList()
    }

    /** Asks the host to show the trip's page on the airline's site. */
    fun openTrip(tripRef: String, lastName: String) {
        val url = AirlineApi.url("trips/$tripRef", mapOf("lastName" to lastName))
        EventBus.getInstance().post(SearchPageEvent("MYTRIPS", "WEB_VIEW", null, bundleOf("WV_REQ_URL" to url)))
    }
}
