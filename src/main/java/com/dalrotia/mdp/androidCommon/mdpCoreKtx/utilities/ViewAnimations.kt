package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.view.View
import app.ui.util.ViewAnimator

/** Small view animations. */
object ViewAnimations {
    /** Shakes [view], as a field that still needs a value. */
    @JvmStatic
    fun shake(view: View) = ViewAnimator.instance.playAnimation(view, 50, view.context)
}
