/*
 * Keeps the flight status form's state, which starts with a date selection from now to now, and
 * pushes it to a single observer callback. Nothing is delivered unless subscribe was called.
 * setDateRange replaces both dates and refreshes at once.
 */
package app.mobile.travel.flightstatus.service

import app.mobile.travel.store.models.flightstatus.FlightStatusData
import app.store.models.search.DateSelection

/** Holds the flight status form and hands each change to the observer while subscribed. */
class FlightStatusService {
    private var observer: ((FlightStatusData?) -> Unit)? = null
    private var subscribed = false
    private var data = FlightStatusData(DateSelection(System.currentTimeMillis(), System.currentTimeMillis(), "O"))

    /**
     * A later call replaces the earlier observer.
     */
    fun observe(observer: (FlightStatusData?) -> Unit) {
        this.observer = observer
    }

    fun subscribe() {
        subscribed = true
    }

    fun unsubscribe() {
        subscribed = false
    }

    fun refresh() {
        if (subscribed) observer?.invoke(data)
    }

    fun setDateRange(from: Long, to: Long) {
        data = data.copy(dateSelection = data.dateSelection.copy(startDate = from, endDate = to))
        refresh()
    }
}
