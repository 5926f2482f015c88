package app.base.lib.common.config

import org.json.JSONObject

/**
 * Texts and config values by key, from the app data JSON of the current language
 * (`www/custom/json/<lang>_appdata.json`). A missing key reads as "" (config: unset).
 */
object LocalizedStrings {

    private val values = HashMap<String, Any>()
    private val listeners = HashMap<String, MutableList<(Any?) -> Unit>>()

    /** Replaces the loaded values with those of [json], tells the waiting listeners, then calls [onDone]. */
    @JvmStatic
    fun loadJson(json: String, onDone: () -> Unit) {
        val data = JSONObject(json)
        synchronized(this) {
            values.clear()
            for (key in data.keys()) values[key] = data.get(key)
        }
        for (key in data.keys()) {
            val waiting = synchronized(this) { listeners.remove(key) } ?: continue
            waiting.forEach { it(data.get(key)) }
        }
        onDone()
    }

    /** Calls [listener] once with the value of [key]: now if it is loaded, else when it arrives. */
    @JvmStatic
    fun addListener(key: String, listener: (Any?) -> Unit) {
        val value = synchronized(this) {
            values[key] ?: null.also { listeners.getOrPut(key) { mutableListOf() }.add(listener) }
        }
        if (value != null) listener(value)
    }

    @JvmStatic
    fun getLocalizedString(key: String): String = synchronized(this) { values[key]?.toString() ?: "" }

    @JvmStatic
    fun getString(key: String): String = getLocalizedString(key)

    @JvmStatic
    fun getRemoteValue(key: String): String = getLocalizedString(key)

    /** A config value, or null when it is not set. */
    @JvmStatic
    fun getConfig(key: String): String? = getLocalizedString(key).ifEmpty { null }

    object RemoteConfig {
        @JvmStatic
        fun get(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun getText(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun getString(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun getValue(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun getConfigValue(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun getConfig(key: String): String = getLocalizedString(key)

        @JvmStatic
        fun shouldRedirect(): Boolean = getLocalizedString("shouldRedirect").toBoolean()
    }
}
