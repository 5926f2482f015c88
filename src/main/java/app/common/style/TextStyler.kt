/*
 * Looks the style up by key in ThemeManager on each call and reads its background, size, color,
 * style and font fields. applyTextStyle and applyFontStyle each look the style up separately, so
 * one application reads it twice.
 */
package app.common.style

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.base.lib.common.theme.ThemeManager
import app.mobile.client.common.style.color.ColorResolver

/**
 * Applies a named text style of the current theme (font, size, colour, and an optional
 * `background` colour key) to a view. An unknown style leaves the view as it is.
 */
object TextStyler {

    @JvmStatic
    @JvmOverloads
    fun applyTextStyle(view: View, styleKey: String, context: Context? = null) {
        val style = ThemeManager.textStyle(styleKey) ?: return
        // The background is applied to any view, even one that is not a TextView.
        style.optString("background").takeIf { it.isNotEmpty() }?.let { applyBackground(view, it) }
        // Views other than TextView stop here, with only the background applied.
        if (view !is TextView) return
        applyFontStyle(view, styleKey)
        // The size is in sp, so 14 gives 14 sp and scales with the user's font-size setting.
        if (style.has("size")) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getDouble("size").toFloat())
        style.optString("color").takeIf { it.isNotEmpty() }?.let { view.setTextColor(ColorResolver.getColor(it)) }
    }

    @JvmStatic
    @JvmOverloads
    fun applyStyle(view: View, styleKey: String, context: Context? = null) = applyTextStyle(view, styleKey, context)

    @JvmStatic
    fun applyFontStyle(view: TextView, styleKey: String) {
        val style = ThemeManager.textStyle(styleKey) ?: return
        // Only bold or italic are recognised; any other value, including a missing one, gives
        // normal.
        val weight = when (style.optString("style")) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        // The font family defaults to sans-serif when the style names none.
        view.typeface = Typeface.create(style.optString("font", "sans-serif"), weight)
    }

    @JvmStatic
    fun applyBackground(view: View, colorKey: String) = view.setBackgroundColor(ColorResolver.getColor(colorKey))
}
