/*
 * Describes the past-trip screen's views and maps them onto the shared trip-list interface. Code
 * written against that parent therefore reads this screen's list view, adapter and trip data
 * through its own members: the adapter is kept in listener and the data source comes from the list
 * state handler.
 */
package app.mobile.booking.features.trips.view

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.mobile.booking.features.trips.state.DorroVikListStateHandler
import app.trips.data.TripDataSource
import app.trips.ui.DorroVikAdapter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView

/** The past-trip screen's views, and the same as the trip presenter sees them. */
interface DorroVikFragmentInterface : app.dorrovik.fragment.DorroVikFragmentInterface {
    var dorroVikContainerView: FrameLayout
    override var dorroVikEmptyView: EmptyView
    var dorroVikListView: RecyclerView
    var listener: DorroVikAdapter?
    var dorroVikListStateHandler: DorroVikListStateHandler

    override val dorroVikRecyclerView: RecyclerView get() = dorroVikListView
    override var dorroVikAdapter: DorroVikAdapter?
        get() = listener
        set(value) { listener = value }
    override val tripDataSource: TripDataSource get() = dorroVikListStateHandler.tripDataSource
}
