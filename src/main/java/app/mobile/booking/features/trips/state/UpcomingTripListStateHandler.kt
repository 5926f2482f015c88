package app.mobile.booking.features.trips.state

import androidx.fragment.app.Fragment
import app.trips.data.TripDataSource
import java.lang.ref.WeakReference

/** The upcoming-trip list's data, delivered only while its screen is added. */
class UpcomingTripListStateHandler(fragmentRef: WeakReference<Fragment?>) {
    val tripDataSource = TripDataSource("upcoming") { fragmentRef.get()?.isAdded == true }
}
