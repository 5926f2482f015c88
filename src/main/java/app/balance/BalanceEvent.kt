package app.balance

import org.json.JSONObject
import java.io.Serializable

/** An airport of a search. */
data class SearchPoint(val code: String, val city: String) : Serializable

/** What was searched: the trip type ("R" round trip, "O" one way, "M" multi-city), dates and travellers. */
data class SearchInfo(val tripType: String, val departureDate: String, val returnDate: String, val passengers: Int) : Serializable

/** A recent search, shown as a home card: where, when, and the lowest price seen, if any. */
data class BalanceEvent(val searchInfo: SearchInfo, val origin: SearchPoint, val destination: SearchPoint, val price: String) : Serializable {
    fun toJson(): JSONObject = JSONObject().put("tripType", searchInfo.tripType).put("departureDate", searchInfo.departureDate)
        .put("returnDate", searchInfo.returnDate).put("passengers", searchInfo.passengers)
        .put("from", origin.code).put("fromCity", origin.city).put("to", destination.code).put("toCity", destination.city).put("price", price)

    companion object {
        fun fromJson(json: JSONObject) = BalanceEvent(
            SearchInfo(json.getString("tripType"), json.getString("departureDate"), json.optString("returnDate"),
                json.optInt("passengers", 1)),
            SearchPoint(json.getString("from"), json.getString("fromCity")),
            SearchPoint(json.getString("to"), json.getString("toCity")), json.optString("price"))
    }
}
