package com.dalrotia.mdp.uiKitCommon.textinput

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A labelled text field; the label comes from android:hint. */
class TextInput(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val textInputLabel = TextView(context)
    val textInputEditText = EditText(context)

    init {
        orientation = VERTICAL
        addView(textInputLabel)
        addView(textInputEditText)
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "hint")?.let { textInputLabel.text = it }
    }
}
