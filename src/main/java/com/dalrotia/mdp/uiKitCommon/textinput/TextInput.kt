package com.dalrotia.mdp.uiKitCommon.textinput

import android.content.Context
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.base.lib.common.config.LocalizedStrings

/** A text field: its label, the input, an underline, an error line and, for passwords, a show/hide switch. */
class TextInput(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val textInputLabel = TextView(context)
    val textInputEditText = EditText(context)
    val underline = View(context)
    val passwordToggle = TextView(context).apply { visibility = GONE }
    private val errorText = TextView(context).apply {
        setTextColor(Color.rgb(0xB0, 0x00, 0x20))
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        addView(textInputLabel)
        val row = LinearLayout(context)
        row.addView(textInputEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(passwordToggle)
        addView(row)
        addView(underline, LayoutParams(LayoutParams.MATCH_PARENT, 2))
        addView(errorText)
    }

    /** Shows a switch that shows or hides the typed password. */
    fun enablePasswordToggle() {
        passwordToggle.visibility = VISIBLE
        passwordToggle.text = LocalizedStrings.getString("tx_merciapps_show_password")
        passwordToggle.setOnClickListener {
            val hidden = textInputEditText.transformationMethod is PasswordTransformationMethod
            textInputEditText.transformationMethod =
                if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            passwordToggle.text = LocalizedStrings.getString(if (hidden) "tx_merciapps_hide_password" else "tx_merciapps_show_password")
            textInputEditText.setSelection(textInputEditText.text.length)
        }
    }

    fun setError(error: String) {
        errorText.text = error
        errorText.visibility = VISIBLE
    }

    fun clearError() {
        errorText.text = ""
        errorText.visibility = GONE
    }
}
