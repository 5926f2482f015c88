package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The airport pair field, as the search page holds it. */
public class AirportSelector2 extends LinearLayout {
    public AirportSelector2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
