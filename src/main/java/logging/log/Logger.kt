package logging.log

import timber.log.Timber

/** The library's log calls, written to Timber. */
object Logger {
    fun info(message: String) = Timber.i(message)
    fun error(message: String) = Timber.e(message)
    fun debug(message: String) = Timber.d(message)
}
