package app.mobile.client.common.style.color

import android.content.Context
import android.graphics.Color
import app.base.lib.common.theme.ThemeManager

/**
 * Theme colours as ARGB ints. A value is "#RRGGBB" / "#AARRGGBB" or the name of a colour
 * resource; an unknown key reads as black, so text stays readable.
 */
object ColorResolver {

    private var resolved: Map<String, Int> = emptyMap()

    /** Turns the colour values of the loaded theme into ints. */
    @JvmStatic
    fun resolve(context: Context) {
        val colors = ThemeManager.colors
        val res = context.resources
        resolved = colors.keys().asSequence().mapNotNull { key ->
            val value = colors.getString(key)
            val color = if (value.startsWith("#")) Color.parseColor(value)
            else res.getIdentifier(value, "color", context.packageName).takeIf { it != 0 }?.let { context.getColor(it) }
            color?.let { key to it }
        }.toMap()
    }

    @JvmStatic
    fun getColor(key: String): Int = resolved[key] ?: Color.BLACK
}
