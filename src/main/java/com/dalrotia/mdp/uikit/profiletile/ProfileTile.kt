package com.dalrotia.mdp.uikit.profiletile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One tappable tile of the profile page, showing its title. */
class ProfileTile(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        setPadding(32, 36, 32, 36)
        textSize = 16f
    }
}
