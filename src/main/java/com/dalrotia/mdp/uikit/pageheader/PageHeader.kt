package com.dalrotia.mdp.uikit.pageheader

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** A screen's header bar: an icon at the start and the title beside it. */
class PageHeader(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    val pageHeaderLayout: RelativeLayout get() = this
    val pageHeaderIcon = ImageView(context).apply { id = generateViewId() }
    val pageHeaderText = TextView(context).apply { textSize = 20f }

    init {
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(pageHeaderIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_VERTICAL) })
        addView(pageHeaderText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(END_OF, pageHeaderIcon.id); addRule(CENTER_VERTICAL); marginStart = pad
        })
    }
}
