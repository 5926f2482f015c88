package app.profile.service

import app.base.lib.common.services.prefs.PreferenceStore
import app.common.network.AirlineApi
import booking.passenger.ProfileModel
import org.json.JSONObject

/**
 * The signed-in member's profile, miles and vouchers from the airline's server. The member is the
 * stored `MEMBER_NUMBER` that the login keeps; without one the server answers for nobody.
 */
class ProfileService {
    private fun member() = mapOf("member" to (PreferenceStore.preferences().getString("MEMBER_NUMBER", "") ?: ""))

    fun loadProfile(onDone: (ProfileModel?) -> Unit) =
        AirlineApi.get("profile", member()) { onDone(it?.let(ProfileModel::fromJson)) }

    fun loadVouchers(onDone: (List<JSONObject>?) -> Unit) = AirlineApi.get("vouchers", member()) { answer ->
        val list = answer?.optJSONArray("vouchers")
        onDone(list?.let { List(it.length()) { i -> it.getJSONObject(i) } })
    }
}
