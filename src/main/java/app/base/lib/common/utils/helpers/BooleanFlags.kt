package app.base.lib.common.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.features.data.locale.LocaleRepository
import app.base.lib.features.data.LocationPrefs

/** Reads config strings as flags and numbers, and looks things up by name. */
object BooleanFlags {

    /** "true" in any case is true; anything else, null included, is false. */
    @JvmStatic
    fun parseBoolean(value: String?): Boolean = value.toBoolean()

    @JvmStatic
    fun isTrue(value: String?): Boolean = parseBoolean(value)

    @JvmStatic
    fun isEnabled(value: String?): Boolean = parseBoolean(value)

    @JvmStatic
    fun toBoolean(value: String?): Boolean = parseBoolean(value)

    /** The number in [value], or 0 when it holds none. */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toNumber(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    /** Puts [args] in the "{0}", "{1}", … places of [template]. */
    @JvmStatic
    fun formatWithArgs(template: String, args: List<String>): CharSequence =
        args.foldIndexed(template) { i, text, arg -> text.replace("{$i}", arg) }

    @JvmStatic
    fun fillPlaceholders(template: String, args: List<String>): CharSequence = formatWithArgs(template, args)

    /** The site language for a device language, or null when the site does not offer it. */
    @JvmStatic
    fun languageToSite(languageCode: String): String? =
        LocaleRepository.entries(LocalizedStrings.getLocalizedString("langNameList"))
            .firstOrNull { it.code.equals(languageCode, true) }?.code

    /** The drawable resource named [name], or null when there is none. */
    @JvmStatic
    fun getDrawable(name: String, context: Context): Drawable? {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    /** The language part of a web page locale: the chosen language, else the locale code in lower case. */
    @JvmStatic
    fun toLanguagePrefix(localeCode: String): String = LocationPrefs.getLanguage().ifEmpty { localeCode.lowercase() }
}
