/*
 * Builds a labelled text field in code: a label, an input row with a show/hide switch, a two-pixel
 * underline and an error line. The label text comes from the layout's android:hint attribute. The
 * switch and the error line start hidden until enablePasswordToggle or setError shows them.
 * getError reads back only what is shown, so the error line's visibility decides whether an error
 * counts as set.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.lib.common.config.LocalizedStrings;

/**
 * A text field: its label (android:hint in a layout), the input, an underline, an error line under it and, for passwords,
 * a show/hide switch.
 */
public class TextInput extends LinearLayout {
    private final TextView textInputLabel;
    private final EditText textInputEditText;
    private final View underline;
    private final TextView passwordToggle;
    private final TextView errorView;

    public TextInput(Context context) {
        this(context, null);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textInputLabel = new TextView(context);
        textInputEditText = new EditText(context);
        underline = new View(context);
        passwordToggle = new TextView(context);
        passwordToggle.setVisibility(GONE);
        errorView = new TextView(context);
        errorView.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
        errorView.setVisibility(GONE);
        addView(textInputLabel);
        LinearLayout row = new LinearLayout(context);
        // Zero width with weight 1 lets the input take all of the row's width that the switch,
        // sized to its own text, leaves.
        row.addView(textInputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(passwordToggle);
        addView(row);
        // The underline is 2 pixels tall, not scaled by density, and spans the full width.
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        addView(errorView);
        if (attrs != null) {
            // The raw value is read straight from the attribute set, not looked up through the
            // resources; a missing hint gives null, which leaves the label blank.
            textInputLabel.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        }
    }

    public TextView getTextInputLabel() {
        return textInputLabel;
    }

    public EditText getTextInputEditText() {
        return textInputEditText;
    }

    public View getUnderline() {
        return underline;
    }

    /** Shows a switch that shows or hides the typed password. */
    public void enablePasswordToggle() {
        passwordToggle.setVisibility(VISIBLE);
        passwordToggle.setText(LocalizedStrings.getString("tx_merciapps_show_password"));
        passwordToggle.setOnClickListener(v -> {
            // The current transformation decides the next one: a password mask means the text is
            // hidden now, so this tap reveals it and the switch then offers to hide it again.
            boolean hidden = textInputEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
            textInputEditText.setTransformationMethod(hidden
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            passwordToggle.setText(LocalizedStrings.getString(hidden ? "tx_merciapps_hide_password" : "tx_merciapps_show_password"));
            // Puts the cursor after the last character, so typing continues at the end after the
            // switch.
            textInputEditText.setSelection(textInputEditText.getText().length());
        });
    }

    /** Shows [error] under the field; null or empty hides it. */
    public void setError(CharSequence error) {
        errorView.setText(error);
        // The text is stored even when the line is hidden, so visibility, not the stored text, is
        // what marks an error as set.
        errorView.setVisibility(error == null || error.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getError() {
        // Returns null whenever the line is hidden, even if old text is still stored in it.
        return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }

    public void clearError() {
        setError(null);
    }
}
