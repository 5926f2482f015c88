package com.dalrotia.mdp.uikit.pageheader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A page's title bar. */
class PageHeader(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
