package app.mobile.ui.booking.session.zallario

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.network.AirlineApi
import app.mobile.api.model.AirBestPrices
import app.mobile.api.model.DayPrice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Fetches a route's low fares, one request at a time. */
class ZallaRioService private constructor() {
    private val worker = Executors.newSingleThreadExecutor()
    private var current: Future<*>? = null

    companion object {
        @JvmField
        val instance = ZallaRioService()
    }

    /** Drops the request under way: its answer is not handed on. */
    fun cancel() {
        current?.cancel(true)
        current = null
    }

    /**
     * Fetches the fares from [start] on, then calls [onDone] on the main thread with the fares,
     * true and [requestTag]; on failure with null, false and [requestTag].
     */
    fun fetchLowFares(
        context: Context, depCode: String, arrCode: String, commercialFareFamilies: String, start: Date,
        tripType: String, award: Boolean, useCache: Boolean, requestTag: String,
        onDone: (AirBestPrices?, Boolean, String) -> Unit
    ): Future<*> {
        val main = Handler(Looper.getMainLooper())
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start)
        val task = worker.submit {
            val prices = try {
                val json = AirlineApi.get("lowfares", mapOf("from" to depCode, "to" to arrCode, "start" to day,
                    "tripType" to tripType, "fareFamilies" to commercialFareFamilies))
                val list = json.getJSONArray("prices")
                AirBestPrices(json.getString("currency"), (0 until list.length()).map {
                    val dayPrice = list.getJSONObject(it)
                    DayPrice(dayPrice.getString("date"), dayPrice.getDouble("price"), dayPrice.getLong("miles"))
                })
            } catch (e: Exception) {
                null
            }
            if (!Thread.currentThread().isInterrupted) main.post { onDone(prices, prices != null, requestTag) }
        }
        current = task
        return task
    }
}
