/*
 * Inflates the past-trip screen, hands its views to a presenter through DorroVikFragmentInterface,
 * and ties the presenter's trip loading to the fragment lifecycle. onCreateView captures the
 * context and inflates the binding. onViewCreated then copies the bound views into the interface
 * fields, builds the list state handler and creates and starts the presenter. onPause and onResume
 * forward to the presenter, so trips are cleared when the screen pauses and refreshed each time it
 * resumes.
 */
package app.trips.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dorrovik.presenter.DorroVikPresenterImpl
import app.mobile.booking.features.trips.state.DorroVikListStateHandler
import app.mobile.booking.features.trips.view.DorroVikFragmentInterface
import com.dalrotia.mdp.androidLibs.databinding.FragmentDorroVikBinding
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference

/**
 * Hosts the past-trip list. The view fields it exposes through DorroVikFragmentInterface are bound
 * in onViewCreated, so they cannot be read before that runs.
 */
class DorroVikFragment:Fragment(),
    DorroVikFragmentInterface {
    private lateinit var safeContext: Context
    private lateinit var safeFragment: Fragment

    override lateinit var dorroVikContainerView: FrameLayout
    override lateinit var dorroVikEmptyView: EmptyView
    override lateinit var dorroVikListView: RecyclerView
    override var listener: DorroVikAdapter?=null
    override lateinit var dorroVikListStateHandler: DorroVikListStateHandler

    private var presenter: DorroVikPresenterImpl? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If getContext() returns null, safeContext stays uninitialised and reading it when the
        // presenter is built in onViewCreated throws UninitializedPropertyAccessException.
        var context = getContext()
        if (context != null) {
            safeContext = context
        }
        _binding = FragmentDorroVikBinding.inflate(inflater, parent,false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeFragment = this@DorroVikFragment
        dorroVikContainerView = binding.dorroVikContainerView
        dorroVikEmptyView = binding.dorroVikEmptyView
        dorroVikListView = binding.dorroVikListView

        // The state handler gets the fragment only through a WeakReference, so the handler alone
        // does not keep the fragment reachable.
        val weakReference: WeakReference<Fragment?> = WeakReference(safeFragment)
        dorroVikListStateHandler = DorroVikListStateHandler(weakReference)

        // The fragment is passed as both the second and third argument. The presenter exists only
        // from here on, so earlier lifecycle callbacks skip it through the safe calls.
        presenter = DorroVikPresenterImpl(safeContext,this,this)
        presenter?.start()
    }

    override fun onPause() {
        super.onPause()
        presenter?.clearTrips()
    }

    /**
     * On first display onViewCreated runs before onResume, so start() is followed at once by
     * refreshTrips().
     */
    override fun onResume() {
        super.onResume()
        presenter?.refreshTrips()
    }

    private var _binding : FragmentDorroVikBinding? = null


    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

}
