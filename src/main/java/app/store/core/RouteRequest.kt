package app.store.core

import app.base.lib.common.config.LocalizedStrings

/** Asks the app's route data for airport lists through its bridge. */
class RouteRequest {
    fun getBridge(): Bridge = Bridge

    /**
     * Answers a named route call with a list: "airportList" gives [the airport list];
     * "airportRoutesMap" without arguments the same, and with (code, radius, "code#city", fn)
     * gives [base airport, [level, radius, message, fn]].
     */
    object Bridge {
        fun call(name: String, callback: (ArrayList<Any?>) -> Unit, args: List<Any?>) {
            val airports = LocalizedStrings.getString("airportList")
            when {
                name == "airportRoutesMap" && args.size >= 4 ->
                    callback(arrayListOf(args[2], arrayListOf<Any?>("city", args[1], "", args[3])))
                name == "airportList" || name == "airportRoutesMap" -> callback(arrayListOf(airports))
            }
        }
    }
}
