package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A labelled text field with an error line under it. */
public class TextInput extends LinearLayout {
    private final TextView textInputLabel;
    private final EditText textInputEditText;
    private final TextView errorView;

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textInputLabel = new TextView(context);
        textInputEditText = new EditText(context);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(textInputLabel);
        addView(textInputEditText);
        addView(errorView);
    }

    public TextView getTextInputLabel() {
        return textInputLabel;
    }

    public EditText getTextInputEditText() {
        return textInputEditText;
    }

    /** Shows [error] under the field; null or empty hides it. */
    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(error == null || error.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }
}
