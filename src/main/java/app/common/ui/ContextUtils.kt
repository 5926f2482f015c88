/*
 * Static helpers that read or change a Context's resources, windows and system services. The
 * window helpers do nothing when the dialog, the fragment's activity or the window is null.
 */
package app.common.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Locale

/** Helpers on a Context. */
object ContextUtils {

    /** Makes [languageCode] the locale of the app's configuration: texts, formats and layout direction. */
    @JvmStatic
    fun setCountrySite(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        // This also changes the process-wide default locale, which formatters built later with
        // Locale.getDefault() then use.
        Locale.setDefault(locale)
        // Updates the application context's resources, not those of the context passed in.
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // A right-to-left language such as Arabic flips the layout direction.
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Gives [dialog]'s window the background colour [colorRes]. */
    @JvmStatic
    fun applyDialogStyle(context: Context, dialog: Dialog?, colorRes: Int) {
        // A null dialog or window leaves everything unchanged.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, colorRes)))
    }

    @JvmStatic
    fun getDrawable(context: Context?, drawableRes: Int): Drawable? = context?.let { ContextCompat.getDrawable(it, drawableRes) }

    @JvmStatic
    fun getDrawableCompat(context: Context, drawableRes: Int): Drawable? = getDrawable(context, drawableRes)

    /** Colours the status bar of [dialog]'s window. */
    @JvmStatic
    fun setStatusBarColor(context: Context, dialog: Dialog?, colorRes: Int) {
        dialog?.window?.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    /** Colours the status bar of [fragment]'s activity. */
    @JvmStatic
    fun applyColor(context: Context, fragment: Fragment, colorRes: Int) {
        // This has no effect while the fragment is not attached to an activity.
        fragment.activity?.window?.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns true only when an active network exists and reports itself connected; with no
        // active network, it returns false.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
