package app.booking.model

import org.json.JSONObject

/** One booked trip: its reference, the passenger's last name, the route and the dates. */
data class TripObject(val tripRef: String, val lastName: String, val from: String, val to: String, val dates: String) {
    companion object {
        fun fromJson(o: JSONObject) = TripObject(o.getString("ref"), o.getString("lastName"), o.getString("from"),
            o.getString("to"), o.getString("date"))
    }
}
