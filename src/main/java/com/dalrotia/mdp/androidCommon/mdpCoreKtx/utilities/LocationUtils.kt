/*
 * init must run first. requestLocationUpdates then calls back once: with the last known fix when
 * the first enabled provider has one, and otherwise with that provider's next fix.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** The device's location: the last known fix, else the next one. */
object LocationUtils {
    class LocationResult(val lastLocation: Location)

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun requestLocationUpdates(onResult: (LocationResult) -> Unit) {
        // Without init or an enabled provider, it returns and never calls back.
        val manager = appContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val provider = manager.getProviders(true).firstOrNull() ?: return
        manager.getLastKnownLocation(provider)?.let { return onResult(LocationResult(it)) }
        // Asks for every change on the main thread. The listener removes itself at the first fix,
        // so onResult runs once.
        manager.requestLocationUpdates(provider, 0L, 0f, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                onResult(LocationResult(location))
            }
        }, Looper.getMainLooper())
    }
}
