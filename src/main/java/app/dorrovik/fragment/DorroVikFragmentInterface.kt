package app.dorrovik.fragment

import androidx.recyclerview.widget.RecyclerView
import app.trips.data.TripDataSource
import app.trips.ui.DorroVikAdapter
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView

/** A trip list screen as the trip presenter drives it. */
interface DorroVikFragmentInterface {
    val tripDataSource: TripDataSource
    var dorroVikAdapter: DorroVikAdapter?
    val dorroVikRecyclerView: RecyclerView
    val dorroVikEmptyView: EmptyView
}
