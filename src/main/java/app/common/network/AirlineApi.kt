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
 * The client of the airline's servers. The base URL is the setting `mdp.api.url`. [get] with a
 * callback and [post] run off the main thread and answer on it; [get] without one blocks.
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

    /** Fetches [path] on the calling thread; throws on a network error or a status other than 200. */
    @JvmStatic
    fun get(path: String, query: Map<String, String>): JSONObject = fetch(path, query)

    /** Posts [body] to [path]; [onResult] gets the status (0 when unreachable) and the answer. */
    @JvmStatic
    fun post(path: String, body: JSONObject, onResult: (Int, JSONObject) -> Unit) {
        executor.execute {
            var status = 0
            var answer = JSONObject()
            try {
                val connection = URL(url(path, emptyMap())).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                status = connection.responseCode
                val stream = if (status < 400) connection.inputStream else connection.errorStream
                val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
                if (text.isNotBlank()) answer = JSONObject(text)
            } catch (e: IOException) {
                status = 0
            }
            main.post { onResult(status, answer) }
        }
    }

    @JvmStatic
    fun url(path: String, query: Map<String, String>): String {
        val base = System.getProperty("mdp.api.url", "https://api.dalrotia.example/")
        val queryString = query.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        return base + path + if (queryString.isEmpty()) "" else "?$queryString"
    }

    private fun fetch(path: String, query: Map<String, String>): JSONObject {
        val connection = URL(url(path, query)).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
