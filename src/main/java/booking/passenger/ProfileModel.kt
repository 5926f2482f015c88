package booking.passenger

import org.json.JSONObject

/** The member's profile: name, email, loyalty card and miles. */
data class ProfileModel(val firstName: String, val lastName: String, val email: String, val tier: String,
                        val memberNumber: String, val miles: Long, val expiringMiles: Long, val expiryDate: String) {
    companion object {
        fun fromJson(o: JSONObject) = ProfileModel(o.getString("firstName"), o.getString("lastName"), o.getString("email"),
            o.getString("tier"), o.getString("member"), o.getLong("miles"), o.getLong("expiringMiles"), o.getString("expiryDate"))
    }
}
