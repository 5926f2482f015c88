package app.profile.service

import org.json.JSONObject

/** The vouchers page's state: loading, and the vouchers last loaded. */
class VouchersStateHandler {
    var loading = false
    var vouchers: List<JSONObject> = emptyList()
}
