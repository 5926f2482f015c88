/*
 * Each lookup runs on one background thread, one at a time in call order, and asks the platform
 * Geocoder for a single result. startCityLookup emits the found locality to cities;
 * startCardLookup writes it to LocationPrefs.homeCity instead.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.base.lib.features.data.LocationPrefs
import diagnostics.logging.AppLog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.Executors

/** Finds the city of a location off the main thread, and hands it to the city's watchers. */
object GeoCoderIntentService {
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * No replay: a watcher gets only the cities found after it subscribes, delivered on the lookup
     * thread.
     */
    private val cities = PublishSubject.create<String>()

    @JvmStatic
    fun cityUpdates(): Observable<String> = cities

    @JvmStatic
    fun startCityLookup(context: Context, location: Location) = lookUp(context, location) { cities.onNext(it) }

    /** The city that the home cards start from. */
    @JvmStatic
    fun startCardLookup(context: Context, location: Location) = lookUp(context, location) { LocationPrefs.homeCity = it }

    private fun lookUp(context: Context, location: Location, onCity: (String) -> Unit) = executor.execute {
        // A missing result or locality delivers nothing, and an IOException is logged and dropped.
        try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.locality?.let(onCity)
        } catch (e: IOException) {
            AppLog.error("geocoder: ${e.message}")
        }
    }
}
