/*
 * Holds a loyalty member's profile, built by fromJson from an org.json object.
 */
package booking.passenger

import org.json.JSONObject

/** The member's profile: name, email, loyalty card and miles. */
data class ProfileModel(val firstName: String, val lastName: String, val email: String, val tier: String,
                        val memberNumber: String, val miles: Long, val expiringMiles: Long, val expiryDate: String) {
    companion object {
        /**
         * The member number comes from the key "member". A missing key or a value of the wrong
         * type makes getString or getLong throw JSONException.
         */
        fun fromJson(json: JSONObject) = ProfileModel(json.getString("firstName"), json.getString("lastName"),
            json.getString("email"), json.getString("tier"), json.getString("member"), json.getLong("miles"),
            json.getLong("expiringMiles"), json.getString("expiryDate"))
    }
}
