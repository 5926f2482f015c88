/*
 * Adds no behaviour of its own: a plain Switch built from layout attributes through the
 * two-argument constructor.
 */
package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The kit's on/off switch. */
public class ToggleView extends Switch {
    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
