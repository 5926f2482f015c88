/*
 * Hosts the home page: onCreateView picks and starts a presenter, then inflates the binding, and
 * onViewCreated copies the bound views into the HomePageView fields before asking the presenter to
 * bind them. A granted location permission leads to a location update, which starts geocoder
 * lookups and subscribes this fragment to city updates. The fragment is that subscription's
 * Observer and forwards each event to the presenter. Lifecycle resume and pause are passed on to
 * the presenter as well.
 */
package app.home.recentcards

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.client.modules.core.navigation.callbacks.FragmentCallbacks
import app.cards.CardActionButton
import app.common.isEnabled
import app.base.lib.common.config.LocalizedStrings
import app.home.presenter.HomePresenter
import app.home.presenter.HomePresenterWithCards
import app.home.state.HomePageStateHandler
import app.home.view.HomePageView
import app.base.lib.features.data.LocationPrefs
import app.base.lib.common.services.prefs.PreferenceStore
import app.settings.BorderConfig
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationUtils
import com.dalrotia.mdp.androidLibs.databinding.HomePageBinding
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.Locale

class HomePageFragment : Fragment(), Observer<String>, HomePageView {

    // Factory needed to pass custom data
    companion object {
        /**
         * Both callbacks are set straight onto the instance, so they must be in place before
         * onCreate reports creation through fragmentCallbacks.
         */
        fun create(fragmentCallbacks: FragmentCallbacks, cardActionButtonListener: (CardActionButton) -> Unit): HomePageFragment {
            val fragment = HomePageFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            fragment.cardActionButtonListener = cardActionButtonListener

            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity

    var fragmentCallbacks: FragmentCallbacks? = null
    override lateinit var pageHeader: PageHeader
    override lateinit var layoutForInjection: LinearLayout
    override lateinit var welcomeText1: TextView
    override lateinit var welcomeText2: TextView
    override lateinit var pageContainer: ScrollView
    override lateinit var homePageStateHandler: HomePageStateHandler

    lateinit var cardActionButtonListener: (CardActionButton) -> Unit
    /**
     * Only assigned inside the requestLocation callback.
     */
    private lateinit var location: Location
    /**
     * Null until onCreateView; every use goes through ?., so lifecycle calls that arrive earlier
     * do nothing.
     */
    private var cardController: HomePresenter? = null
    lateinit var airlineImage: ImageView
    /**
     * Non-null only between the inflate in onCreateView and onDestroyView.
     */
    private var binding: HomePageBinding? = null
    /**
     * Matched against the lowercased background image URL in handleLocation.
     */
    private val partnerKeyword = "nearbypartner"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentCallbacks?.onFragmentCreated("home_page_fragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If context or activity is null here, the field stays uninitialized and the presenter
        // construction below throws.
        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }

        // A non-empty "dynamicHomeCard" string selects HomePresenterWithCards; handleLocation uses
        // the same test to decide on a card lookup.
        cardController = if (LocalizedStrings.getString("dynamicHomeCard").isNotEmpty()) {
            HomePresenterWithCards(safeContext, this, safeActivity, this)
        } else {
            HomePresenter(safeContext, this, safeActivity, this)
        }
        // start runs before the binding is inflated and before onViewCreated assigns the view
        // fields; bindViews is called later, in onViewCreated.
        cardController?.start()

        binding = HomePageBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, requireBinding throws NullPointerException until the next onCreateView.
        binding = null
    }

    private fun requireBinding(): HomePageBinding {
        return binding!!
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Results for any other request code are ignored.
        if (requestCode != 5) return

        // Only the first result is checked, and an empty array counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PreferenceStore.getPrefs().edit {
                putBoolean("ALLOW_ACCESS_LOCATION", true)
            }
            requestLocation()
            Timber.d("Permission Granted")
        } else {
            // On denial the city is taken from the stored home city, and both the
            // ALLOW_ACCESS_LOCATION and LOCATION_PERMISSION_DENIED flags are written.
            refreshLocationCity()
            PreferenceStore.getPrefs().edit {
                putBoolean("ALLOW_ACCESS_LOCATION", false)
            }
            PreferenceStore.getPrefs().edit {
                putBoolean("LOCATION_PERMISSION_DENIED", true)
            }
            Timber.e("Permission Not Granted")
        }
    }

    override fun onResume() {
        super.onResume()
        cardController?.resume()
    }

    override fun onPause() {
        super.onPause()
        cardController?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is non-null here because onCreateView inflated it just before.
        pageHeader = requireBinding().homeHeader
        pageContainer = requireBinding().parentView
        layoutForInjection = requireBinding().layoutForInjection
        welcomeText1 = requireBinding().welcomeText1
        welcomeText2 = requireBinding().welcomeText2
        airlineImage = requireBinding().airlineLogo

        // Set airline logo visible for designer config
        if (BorderConfig.getValue(safeContext, "MC_DESIGNER_BORDER").isEnabled()) {
            airlineImage.visibility = View.VISIBLE
            welcomeText1.visibility = View.GONE
            welcomeText2.visibility = View.GONE
        }

        // The state handler and bindViews come after the view fields are assigned, because both
        // read them through HomePageView.
        homePageStateHandler = HomePageStateHandler(this)
        cardController?.bindViews()

        fragmentCallbacks?.onFragmentViewCreated("home_page_fragment")
    }

    /**
     * Observer callbacks from the cityUpdates subscription in handleLocation; completion makes the
     * presenter reload.
     */
    override fun onComplete() {
        cardController?.reload()
    }

    /**
     * The Disposable is handed to the presenter rather than kept here.
     */
    override fun onSubscribe(d: Disposable) {
        cardController?.subscribe(d)
    }

    fun refreshLocationCity() {
        // An empty string is used when cityFor returns null; with no presenter, saveCity is
        // skipped anyway.
        val city = cardController?.cityFor(LocationPrefs.homeCity) ?: ""
        cardController?.saveCity(city)
    }

    fun requestLocation() {
        LocationUtils.requestLocationUpdates {
            // The update's last location is stored in the field before it is handled.
            location = it.lastLocation
            handleLocation(location)
        }
    }

    fun handleLocation(location: Location) {
        val remoteConfig = LocalizedStrings

        // The URL is lowercased, so a URL containing "NearbyPartner" also matches the keyword and
        // the city lookup is skipped.
        val backgroundImageUrl = remoteConfig.getString("dhpBackgroundImageUrl").lowercase(Locale.getDefault())
        if (!backgroundImageUrl.contains(partnerKeyword)) {
            GeoCoderIntentService.startCityLookup(safeContext, location)
        }
        if (remoteConfig.getString("dynamicHomeCard").isNotEmpty()) {
            GeoCoderIntentService.startCardLookup(safeContext, location)
        }
        // Values are delivered on the main thread to onNext, which passes them to the presenter.
        GeoCoderIntentService.cityUpdates().observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }

    override fun onNext(value: String) {
        cardController?.onNext(value)
    }

    override fun onError(e: Throwable) {
        cardController?.onError(e)
    }
}
