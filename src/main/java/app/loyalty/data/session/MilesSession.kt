package app.loyalty.data.session

import android.content.Context
import app.base.lib.common.services.prefs.PreferenceStore

/** How the user pays for a search: cash, miles, or miles and cash (`PAYMENT_TYPE`). */
object MilesSession {

    private var paymentType = ""

    /** Takes up the stored payment type, then calls [onReady]. */
    @JvmStatic
    fun startTracking(context: Context, onReady: () -> Unit) {
        paymentType = PreferenceStore.preferences().getString("PAYMENT_TYPE", "") ?: ""
        onReady()
    }

    fun isMilesPayment(): Boolean = paymentType == "MILES"

    fun isMilesAndCashPayment(): Boolean = paymentType == "MILES_AND_CASH"
}
