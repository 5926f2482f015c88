/*
 * Reports whether an active network exists and is connected, through the fragment's connectivity
 * service; no active network reads as offline. The fragment must be attached.
 */
package app.common.util.ext

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment

/** Whether the device is online. */
object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(fragment: Fragment): Boolean {
        val manager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
