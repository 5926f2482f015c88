/*
 * Maps the upcoming-trip screen's own views onto the shared trip-list interface. The parent's
 * empty view, recycler view, adapter and trip data source resolve to this screen's empty view,
 * list view, listener field and list state handler.
 */
package app.mobile.booking.features.trips.view

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mobile.booking.features.trips.state.UpcomingTripListStateHandler
import app.trips.data.TripDataSource
import app.trips.ui.DorroVikAdapter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView

/** The upcoming-trip screen's views, and the same as the trip presenter sees them. */
interface UpcomingTripView : app.dorrovik.fragment.DorroVikFragmentInterface {
    var upcomingTripContainerView: LinearLayout
    var upcomingTripEmptyView: EmptyView
    var upcomingTripListView: RecyclerView
    var swipeRefreshLayout: SwipeRefreshLayout
    var upcomingTripListStateHandler: UpcomingTripListStateHandler
    var listener: DorroVikAdapter?

    override val dorroVikEmptyView: EmptyView get() = upcomingTripEmptyView
    override val dorroVikRecyclerView: RecyclerView get() = upcomingTripListView
    /**
     * Reading or setting the parent's adapter reads or writes listener, so both names refer to the
     * same adapter.
     */
    override var dorroVikAdapter: DorroVikAdapter?
        get() = listener
        set(value) { listener = value }
    override val tripDataSource: TripDataSource get() = upcomingTripListStateHandler.tripDataSource
}
