package app.base.lib.common.utils.helpers

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.mobile.client.common.style.color.ColorResolver

/** Colours a selector's arrow from the theme and turns it round for right-to-left layouts. */
object ArrowTint {

    @JvmStatic
    fun apply(arrow: ImageView, context: Context) {
        arrow.setColorFilter(ColorResolver.getColor("selectorArrow"))
        val rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        arrow.scaleX = if (rtl) -1f else 1f
    }
}
