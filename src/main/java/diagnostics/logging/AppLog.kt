/*
 * Writes info and error messages to the Android log under one fixed tag.
 */
package diagnostics.logging

import android.util.Log

/** The app's log. */
object AppLog {
    private const val TAG = "App"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
