package app.mobile.booking.features.trips.state

import androidx.fragment.app.Fragment
import app.trips.data.TripDataSource
import java.lang.ref.WeakReference

/** The past-trip list's data, delivered only while its screen is added. */
class DorroVikListStateHandler(fragmentRef: WeakReference<Fragment?>) {
    val tripDataSource = TripDataSource("past") { fragmentRef.get()?.isAdded == true }
}
