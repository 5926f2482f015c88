package com.dalrotia.mdp.uiKitCommon.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** What a list shows when it has nothing: an icon, a heading and a line of text. */
class EmptyView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val emptyIcon = ImageView(context)
    val emptyHeadingText = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    val emptyContentText = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(32, 64, 32, 32)
        addView(emptyIcon)
        addView(emptyHeadingText)
        addView(emptyContentText)
    }
}
