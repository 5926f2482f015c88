package app.settings

import android.content.Context
import app.base.lib.common.config.LocalizedStrings

/** The app's designer settings, by key, from the app data's config. */
object BorderConfig {
    @JvmStatic
    fun getValue(context: Context, key: String): String? = LocalizedStrings.getConfig(key)
}
