package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The multi-city legs' container. */
public class MultiCityView2 extends LinearLayout {
    public MultiCityView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
