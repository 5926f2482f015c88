package com.dalrotia.mdp.uiKitCommon.actionbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's push button. */
class ActionButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
