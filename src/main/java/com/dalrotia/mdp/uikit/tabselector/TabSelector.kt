package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.mobile.travel.flightstatus.util.DateTab

/** A row of choices, one of them selected; a tap hands the item and its index to the listener. */
class TabSelector(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    fun setTabs(tabs: List<DateTab>, selectedIndex: Int, onSelect: (DateTab, Int) -> Unit) {
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            addView(RadioButton(context).apply {
                id = generateViewId()
                text = tab.label
                isChecked = index == selectedIndex
                setOnClickListener { onSelect(tab, index) }
            })
        }
    }

    fun clearSelection() = clearCheck()
}
