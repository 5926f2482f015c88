package com.dalrotia.mdp.uikit.milesfieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

/** The miles field: a field selector with a progress bar while the balance loads. */
public class MilesFieldSelector extends FieldSelector {
    private final ProgressBar progressBar;

    public MilesFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(48, 48));
    }

    public View getMilesFieldSelectorProgressBar() {
        return progressBar;
    }
}
