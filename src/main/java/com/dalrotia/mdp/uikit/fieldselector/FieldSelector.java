package com.dalrotia.mdp.uikit.fieldselector;

import android.content.Context;
import android.util.AttributeSet;

/** The kit's tappable field: the launch page's field selector. */
public class FieldSelector extends com.dalrotia.mdp.launchpage.FieldSelector {
    public FieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
