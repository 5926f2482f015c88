package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;
import android.util.AttributeSet;

/** The multi-city view of the search page's layout. */
public class MultiCityView extends MultiCityView2 {
    public MultiCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
