package app.common.ui.extensions

import android.content.res.Resources

object DimenUtils {
    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
