/*
 * Truncates a calendar to midnight on a copy, so the caller's calendar keeps its time of day.
 */
package app.mobile.ui.common.base.extensions

import java.util.Calendar

object DateNormalizer {
    /** The same day at 00:00:00.000. */
    @JvmStatic
    fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
