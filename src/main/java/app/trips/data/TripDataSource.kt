package app.trips.data

import androidx.core.os.bundleOf
import app.base.lib.common.services.prefs.PreferenceStore
import app.booking.model.BookingReferenceData
import app.booking.model.TripObject
import app.bus.EventBus
import app.common.network.AirlineApi
import app.dorrovik.provider.SessionIdProvider
import app.events.SearchPageEvent
import org.json.JSONObject

/**
 * The trips of one period ("upcoming" or "past") of the bookings added on the add-trip form and of
 * the signed-in member, from the airline's server, each booking asked for by its reference and
 * last name. Results arrive only while [isActive] says the screen is there.
 */
class TripDataSource(private val period: String, private val isActive: () -> Boolean) {
    var trips: List<TripObject> = emptyList()
        private set
    var onTripsLoaded: (() -> Unit)? = null
    var onEmptyStateChanged: ((Boolean) -> Unit)? = null

    companion object {
        /** The bookings added, booking reference to last name, kept in the settings as `BOOKINGS`. */
        private fun bookings() = BookingReferenceData(JSONObject(PreferenceStore.preferences().getString("BOOKINGS", "{}") ?: "{}").let { saved ->
            saved.keys().asSequence().associateWithTo(LinkedHashMap()) { saved.getString(it) }
        })

        @JvmStatic
        fun addBooking(reference: String, lastName: String) {
            val map = bookings().bookingReferenceMap.apply { put(reference, lastName) }
            PreferenceStore.preferences().edit().putString("BOOKINGS", JSONObject(map as Map<*, *>).toString()).apply()
        }
    }

    fun refreshTrips() {
        val member = PreferenceStore.preferences().getString("MEMBER_NUMBER", "") ?: ""
        val asks = bookings().bookingReferenceMap.map { (ref, lastName) -> "trips/$ref" to mapOf("lastName" to lastName) } +
            listOf("trips" to mapOf("member" to member)).filter { member.isNotEmpty() }
        val found = mutableListOf<TripObject>()
        var left = asks.size
        if (left == 0) show(found)
        for ((path, query) in asks) {
            AirlineApi.get(path, query + mapOf("period" to period, "session" to SessionIdProvider.getSessionId())) { answer ->
                val list = answer?.optJSONArray("trips")
                found += List(list?.length() ?: 0) { TripObject.fromJson(list!!.getJSONObject(it)) }
                if (--left == 0) show(found.distinctBy { it.tripRef }.sortedBy { it.dates })
            }
        }
    }

    private fun show(list: List<TripObject>) {
        if (!isActive()) return
        trips = list
        onTripsLoaded?.invoke()
        onEmptyStateChanged?.invoke(trips.isEmpty())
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
