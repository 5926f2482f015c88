package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The multi-city view of the search page's layout: the multi-city legs' container. */
public class MultiCityView extends LinearLayout {
    public MultiCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
