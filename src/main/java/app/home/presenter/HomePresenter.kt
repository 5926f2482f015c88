package app.home.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.base.lib.features.data.LocationPrefs
import app.home.recentcards.HomePageFragment
import app.home.view.HomePageView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationUtils
import diagnostics.logging.AppLog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The home page: the welcome texts and the nearest city. The city comes from the location when
 * the user allows it (asked with request code 5), else it is the saved home city.
 */
open class HomePresenter(protected val context: Context, protected val view: HomePageView,
                         protected val activity: AppCompatActivity, protected val fragment: HomePageFragment) {
    private val subscriptions = CompositeDisposable()
    private var viewsBound = false

    open fun start() {
        LocationUtils.init(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fragment.requestLocation()
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 5)
        }
    }

    open fun bindViews() {
        viewsBound = true
        view.homePageStateHandler.showWelcome(cityFor(LocationPrefs.homeCity))
    }

    fun resume() {
        if (viewsBound) view.homePageStateHandler.showWelcome(cityFor(LocationPrefs.homeCity))
    }

    fun pause() = subscriptions.clear()

    open fun reload() = bindViews()

    fun subscribe(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /** The city to show for a saved home city: itself, or null when none is saved. */
    fun cityFor(homeCity: String?): String? = homeCity?.trim()?.ifEmpty { null }

    fun saveCity(city: String) {
        LocationPrefs.homeCity = city.ifEmpty { null }
        if (viewsBound) view.homePageStateHandler.showWelcome(cityFor(city))
    }

    fun onNext(city: String) = saveCity(city)

    fun onError(error: Throwable) = AppLog.error("city lookup: ${error.message}")
}
