package com.dalrotia.mdp.uikit.pagination

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The stepper of a form in steps: shows the current step of all. */
class PaginationSelector(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setStep(step: Int, count: Int) {
        text = "$step / $count"
    }
}
