/*
 * Stores, reads and removes string values in the app preferences under keys prefixed with cache_.
 * The given callback runs right after each step, on the caller's thread.
 */
package app.mobile.ui.common.storage

import app.base.lib.common.services.prefs.PreferenceStore

/** A key/value cache kept in the app's stored settings. */
class CacheStore {
    companion object {
        @JvmField
        val instance = this

        fun save(key: String, value: String, onDone: (() -> Unit)?) {
            PreferenceStore.preferences().edit().putString("cache_$key", value).apply()
            onDone?.invoke()
        }

        /**
         * A key that was never saved reads as null.
         */
        fun read(key: String, onRead: (String?) -> Unit) = onRead(PreferenceStore.preferences().getString("cache_$key", null))

        fun remove(key: String, onDone: () -> Unit) {
            PreferenceStore.preferences().edit().remove("cache_$key").apply()
            onDone()
        }
    }
}
