package app.mobile.api

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/** The airline's servers: a GET on the base URL setting (`mdp.api.url`), answered in JSON. */
object AirlineApi {

    @JvmStatic
    fun baseUrl(): String = System.getProperty("mdp.api.url", "https://api.dalrotia.example/")

    /** The URL of [path] with [params] as its query. */
    @JvmStatic
    fun url(path: String, params: Map<String, String>): String =
        baseUrl() + path + "?" + params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }

    /** Fetches [path]; throws on a network error or a status other than 200. */
    @JvmStatic
    fun get(path: String, params: Map<String, String>): JSONObject {
        val connection = URL(url(path, params)).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode != 200) throw java.io.IOException("HTTP " + connection.responseCode)
            return JSONObject(connection.inputStream.bufferedReader().readText())
        } finally {
            connection.disconnect()
        }
    }
}
