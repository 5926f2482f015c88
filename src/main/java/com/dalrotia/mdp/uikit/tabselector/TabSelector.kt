package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A row of tabs of which one is selected; each tab has a code and a label. */
class TabSelector(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val codes = ArrayList<String>()
    var selectedCode: String = ""
        private set

    fun setTabs(tabs: List<Pair<String, String>>) {
        removeAllViews()
        codes.clear()
        for ((code, label) in tabs) {
            codes.add(code)
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { select(code) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        codes.firstOrNull()?.let { select(it) }
    }

    fun select(code: String) {
        selectedCode = code
        for (i in 0 until childCount) {
            val selected = codes[i] == code
            getChildAt(i).isSelected = selected
            getChildAt(i).setBackgroundColor(if (selected) 0xFF0B4F8A.toInt() else 0xFFE3EEF8.toInt())
            (getChildAt(i) as TextView).setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0xFF212121.toInt())
        }
    }
}
