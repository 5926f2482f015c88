package app.base.lib.common.services.tracking

import diagnostics.logging.AppLog

/** Counts the screen loads for the app's usage log. */
class ScreenTracker private constructor() {

    var count = 0
        private set

    fun track() {
        count++
        AppLog.info("screen load $count")
    }

    companion object {
        private val instance = ScreenTracker()

        @JvmStatic
        fun getInstance(): ScreenTracker = instance
    }
}
