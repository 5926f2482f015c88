package com.dalrotia.mdp.uikit.expiringMilesBox

import android.content.Context
import android.util.AttributeSet
import com.dalrotia.mdp.uikit.milesbox.MilesBox

/** The miles that expire next, with their date. */
class ExpiringMilesBox(context: Context, attrs: AttributeSet? = null) : MilesBox(context, attrs)
