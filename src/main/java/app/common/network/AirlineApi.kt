package app.common.network

import android.os.Handler
import android.os.Looper
import diagnostics.logging.AppLog
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The client of the airline's servers. The base URL is the setting `mdp.api.url`. Requests run
 * off the main thread; the JSON answer, or null when the request fails, comes back on it.
 */
object AirlineApi {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun get(path: String, query: Map<String, String>, onDone: (JSONObject?) -> Unit) {
        executor.execute {
            val answer = try {
                fetch(path, query)
            } catch (e: IOException) {
                AppLog.error("$path: ${e.message}")
                null
            } catch (e: JSONException) {
                AppLog.error("$path: ${e.message}")
                null
            }
            main.post { onDone(answer) }
        }
    }

    fun url(path: String, query: Map<String, String>): String {
        val base = System.getProperty("mdp.api.url", "https://api.dalrotia.example/")
        val q = query.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        return base + path + if (q.isEmpty()) "" else "?$q"
    }

    private fun fetch(path: String, query: Map<String, String>): JSONObject {
        val connection = URL(url(path, query)).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
