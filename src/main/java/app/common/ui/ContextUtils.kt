package app.common.ui

import android.content.Context
import java.util.Locale

/** Helpers on a Context. */
object ContextUtils {

    /** Makes [languageCode] the locale of the app's configuration: texts, formats and layout direction. */
    @JvmStatic
    fun setCountrySite(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
