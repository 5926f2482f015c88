/*
 * Holds typed references to the rating dialog layout: a title, a subtitle, two ActionButtons and a
 * plain Button under a LinearLayout root. inflate builds the layout and passes its root to bind,
 * which looks each child up once and fixes the results in final fields.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class RatingDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView ratingTitle;
    public final TextView ratingSubtitle;
    public final ActionButton positiveButton;
    public final ActionButton negativeButton;
    /**
     * A standard android Button, unlike the two ActionButton fields above it.
     */
    public final Button laterButton;

    private RatingDialogBinding(LinearLayout rootView, TextView ratingTitle, TextView ratingSubtitle, ActionButton positiveButton, ActionButton negativeButton, Button laterButton) {
        this.rootView = rootView;
        this.ratingTitle = ratingTitle;
        this.ratingSubtitle = ratingSubtitle;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.laterButton = laterButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when the flag is set. A null parent is
        // therefore fine only with attachToParent false.
        View root = inflater.inflate(R.layout.rating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingDialogBinding bind(View root) {
        // The cast fails for a non-LinearLayout root. A lookup of an absent id gives null instead
        // of throwing.
        LinearLayout rootView = (LinearLayout) root;
        TextView ratingTitle = rootView.findViewById(R.id.ratingTitle);
        TextView ratingSubtitle = rootView.findViewById(R.id.ratingSubtitle);
        ActionButton positiveButton = rootView.findViewById(R.id.positiveButton);
        ActionButton negativeButton = rootView.findViewById(R.id.negativeButton);
        Button laterButton = rootView.findViewById(R.id.laterButton);
        return new RatingDialogBinding(rootView, ratingTitle, ratingSubtitle, positiveButton, negativeButton, laterButton);
    }
}
