package app.zallario.calendar

import app.mobile.api.model.AirBestPrices
import app.mobile.ui.booking.flow.model.ZallaRioData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates and low-fare texts of the calendar. */
object CalendarUtils {

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /** The first day whose fares are fetched: the chosen departure for a round trip's return leg, else the first day shown. */
    @JvmStatic
    fun getSearchStartCalendar(minDate: Date?, tripType: String, departureDate: Date?, useCache: Boolean): Calendar =
        fromMillis((if (tripType == "R" && !useCache && departureDate != null) departureDate else minDate ?: Date()).time)

    @JvmStatic
    fun toZallaRioData(tripType: String, prices: AirBestPrices?, useCache: Boolean): ZallaRioData =
        ZallaRioData(prices?.prices.orEmpty().associateBy { it.date }, prices?.currency.orEmpty(), tripType, useCache)

    /** The day's fare as "<currency> <price>" ([kind] "price") or "<miles> miles"; "" when there is none. */
    @JvmStatic
    fun getPriceText(kind: String, instantSearch: Boolean, date: Date?, data: ZallaRioData): CharSequence {
        val fare = data.fares[day(date ?: return "")]
        if (!instantSearch || fare == null) return ""
        return if (kind == "miles") "${fare.miles} miles" else "${data.currency} ${fare.price.toInt()}"
    }

    @JvmStatic
    fun fromMillis(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
