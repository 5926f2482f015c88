/*
 * Two separate checks: whether fine location permission is granted, and whether location is
 * switched on. Neither check implies the other, so callers ask both.
 */
package com.bridavia.ebtlibrary.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/** Location permission and location services, which a Bluetooth scan needs. */
class LocationHelper(private val context: Context) {
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * LocationManagerCompat gives this answer across platform versions.
     */
    fun isLocationEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}
