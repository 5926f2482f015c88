package app.dorrovik.provider

import java.util.UUID

/** The id of this run of the app, sent with the trip requests. */
object SessionIdProvider {
    private val sessionId = UUID.randomUUID().toString()

    @JvmStatic
    fun getSessionId(): String = sessionId
}
