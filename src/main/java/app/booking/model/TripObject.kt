package app.booking.model

import org.json.JSONObject

/** One booked trip: its reference, the passenger's last name, the route and the dates. */
data class TripObject(val tripRef: String, val lastName: String, val from: String, val to: String, val dates: String) {
    companion object {
        fun fromJson(json: JSONObject) = TripObject(json.getString("ref"), json.getString("lastName"),
            json.getString("from"), json.getString("to"), json.getString("date"))
    }
}
