package app.base.lib.ui.drawables

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import app.mobile.client.common.style.color.ColorResolver

/**
 * A rounded box in theme colours: [borderColorKey] draws a 1 dp border, [backgroundColorKey]
 * (when given) fills it, and [size] is the corner radius in dp. The last two keys are taken
 * from the callers that pass them; the box draws no shadow.
 */
class BorderDrawable @JvmOverloads constructor(
    borderColorKey: String,
    size: Int,
    backgroundColorKey: String? = null,
    shadowColorKey: String? = null,
    radiusKey: String? = ""
) : GradientDrawable() {

    init {
        val density = Resources.getSystem().displayMetrics.density
        cornerRadius = size * density
        setColor(if (backgroundColorKey.isNullOrEmpty()) 0 else ColorResolver.getColor(backgroundColorKey))
        setStroke(density.toInt().coerceAtLeast(1), ColorResolver.getColor(borderColorKey))
    }
}
