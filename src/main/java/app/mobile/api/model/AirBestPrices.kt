package app.mobile.api.model

/** One day's lowest fare: the date (yyyy-MM-dd), the cash price and the miles price. */
data class DayPrice(val date: String = "", val price: Double = 0.0, val miles: Long = 0)

/** The low fares of a route from the server, one per day. */
data class AirBestPrices(val currency: String, val prices: List<DayPrice>)
