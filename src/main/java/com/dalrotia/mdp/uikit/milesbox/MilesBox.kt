/*
 * Stacks a label over a larger balance text, both built in code, and setMiles sets the two
 * together. The class is open, so subclasses keep this layout and setter.
 */
package com.dalrotia.mdp.uikit.milesbox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The member's miles: a label and the balance. */
open class MilesBox(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val milesLabel = TextView(context)
    val milesValue = TextView(context).apply { textSize = 22f }

    init {
        orientation = VERTICAL
        setPadding(32, 24, 32, 24)
        addView(milesLabel)
        addView(milesValue)
    }

    fun setMiles(label: String, value: String) {
        milesLabel.text = label
        milesValue.text = value
    }
}
