package com.dalrotia.mdp.uiKitCommon.toggleinfoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch with its description as its text. */
class ToggleInfoView(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs)
