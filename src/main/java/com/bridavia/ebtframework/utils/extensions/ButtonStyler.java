package com.bridavia.ebtframework.utils.extensions;

import android.widget.Button;

/** Makes a result button that has just been shown ready to use. */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    public static void applyStyle(Button button) {
        button.setEnabled(true);
    }

    public static void style(Button button) {
        applyStyle(button);
    }
}
