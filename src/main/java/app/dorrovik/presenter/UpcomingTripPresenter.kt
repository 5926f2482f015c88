package app.dorrovik.presenter

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.booking.events.TripsUpdatedEvent
import app.bus.EventBus
import app.mobile.booking.features.trips.view.UpcomingTripView
import java.util.function.Consumer

/**
 * The upcoming-trip list: the trip presenter's list and empty view, plus swipe to refresh, and a
 * reload while the screen is resumed when a trip is added.
 */
class UpcomingTripPresenter(context: Context, private val view: UpcomingTripView, fragment: Fragment, activity: AppCompatActivity) {
    private val trips = DorroVikPresenterImpl(context, fragment, view)
    private val onTripsUpdated = Consumer<Any> { if (it is TripsUpdatedEvent) trips.refreshTrips() }

    fun onStart() {
        trips.start()
        val show = view.tripDataSource.onTripsLoaded
        view.tripDataSource.onTripsLoaded = {
            view.swipeRefreshLayout.isRefreshing = false
            show?.invoke()
        }
        view.swipeRefreshLayout.setOnRefreshListener { trips.refreshTrips() }
    }

    fun onResume() {
        EventBus.getInstance().register(onTripsUpdated)
        trips.refreshTrips()
    }

    fun onPause() {
        EventBus.getInstance().unregister(onTripsUpdated)
    }
}
