package com.dalrotia.mdp.uiKitCommon.actionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The kit's action button. */
public class ActionButton extends Button {
    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
