package app.loyalty.data.session

import android.content.Context
import app.base.lib.common.services.prefs.PreferenceStore

/**
 * How the user pays for a search: cash, miles, or miles and cash (`PAYMENT_TYPE`); miles and cash,
 * the search page's miles field, unless another is stored.
 */
object MilesSession {

    private var paymentType = "MILES_AND_CASH"

    /** Takes up the stored payment type, then calls [onReady]. */
    @JvmStatic
    fun startTracking(context: Context, onReady: () -> Unit) {
        paymentType = PreferenceStore.preferences().getString("PAYMENT_TYPE", paymentType) ?: paymentType
        onReady()
    }

    fun isMilesPayment(): Boolean = paymentType == "MILES"

    fun isMilesAndCashPayment(): Boolean = paymentType == "MILES_AND_CASH"
}
