/*
 * Inflates the upcoming-trip screen, hands its views, including a swipe-to-refresh container, to a
 * presenter through UpcomingTripView, and forwards lifecycle events to it. onCreateView captures
 * the context and the host activity, then inflates the binding. onViewCreated copies the bound
 * views into the interface fields, builds the list state handler around a weak fragment reference,
 * then creates and starts the presenter. The presenter's onPause and onResume run with the
 * fragment's own, but only once onViewCreated has created it.
 */
package app.trips.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dorrovik.presenter.UpcomingTripPresenter
import app.mobile.booking.features.trips.state.UpcomingTripListStateHandler
import app.mobile.booking.features.trips.view.UpcomingTripView
import com.dalrotia.mdp.androidLibs.databinding.FragmentUpcomingTripBinding
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference

class UpcomingTripFragment:Fragment(), UpcomingTripView{

    private lateinit var safeContext: Context
    private lateinit var safeFragment: Fragment
    private var binding: FragmentUpcomingTripBinding? = null
    private var presenter: UpcomingTripPresenter? = null

    override lateinit var upcomingTripContainerView: LinearLayout
    override lateinit var upcomingTripEmptyView: EmptyView
    override lateinit var upcomingTripListView: RecyclerView
    override lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override lateinit var upcomingTripListStateHandler: UpcomingTripListStateHandler

    private lateinit var safeActivity: AppCompatActivity

    /**
     * Starts as null and nothing in this class assigns it.
     */
    override var listener: DorroVikAdapter?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = getContext()
        if (context != null) {
            safeContext = context
        }
        // The host is cast to AppCompatActivity, so any other activity type throws
        // ClassCastException. A null activity leaves safeActivity unset, and the presenter
        // construction then throws.
        val paymentActivity = getActivity()
        if(paymentActivity != null){
            safeActivity = paymentActivity as AppCompatActivity
        }
        binding = FragmentUpcomingTripBinding.inflate(inflater,parent,false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this
        upcomingTripContainerView = requireBinding.upcomingTripContainerView
        upcomingTripEmptyView = requireBinding.upcomingTripEmptyView
        upcomingTripListView = requireBinding.upcomingTripListView
        // The binding's swipeContainer is exposed to the presenter under the name
        // swipeRefreshLayout.
        swipeRefreshLayout = requireBinding.swipeContainer

        val weakReference: WeakReference<Fragment?> = WeakReference(safeFragment)
        upcomingTripListStateHandler = UpcomingTripListStateHandler(weakReference)

        // The fragment fills both view-typed parameters. The presenter also receives the activity
        // captured in onCreateView.
        presenter = UpcomingTripPresenter(safeContext,this,this,safeActivity)
        presenter?.onStart()

    }

    /**
     * Throws NullPointerException if read before onCreateView assigns binding.
     */
    private val requireBinding get() = binding!!

    /**
     * Before onViewCreated the presenter is null, so this forward is skipped.
     */
    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

}
