package com.dalrotia.mdp.uikit.pageheaderlarge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.androidLibs.R

/** A page's large header: a back arrow, hidden until a page shows it, and the page's title. */
class PageHeaderLarge(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val pageBack = ImageView(context).apply {
        setImageResource(R.drawable.ic_arrow)
        visibility = View.GONE
    }
    val pageTitle = TextView(context).apply { textSize = 24f }

    init {
        orientation = VERTICAL
        addView(pageBack, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(pageTitle)
    }
}
