/*
 * Holds typed references to the auto-complete selector layout, made of a label, an icon frame with
 * an image, a text view and an arrow image under a ConstraintLayout root. inflate builds the
 * layout and passes the root to bind. bind casts it and looks up the children by id for the
 * private constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;

public final class LayoutAutoCompleteBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as the root, because bind passes the cast root for both parameters.
     */
    public final ConstraintLayout autoCompleteSelectorContainer;
    public final TextView autoCompleteLabel;
    public final FrameLayout iconFrame1;
    public final ImageView autoCompleteImage;
    public final TextView autoCompleteView;
    public final ImageView autoCompleteArrow;

    private LayoutAutoCompleteBinding(ConstraintLayout rootView, ConstraintLayout autoCompleteSelectorContainer, TextView autoCompleteLabel, FrameLayout iconFrame1, ImageView autoCompleteImage, TextView autoCompleteView, ImageView autoCompleteArrow) {
        this.rootView = rootView;
        this.autoCompleteSelectorContainer = autoCompleteSelectorContainer;
        this.autoCompleteLabel = autoCompleteLabel;
        this.iconFrame1 = iconFrame1;
        this.autoCompleteImage = autoCompleteImage;
        this.autoCompleteView = autoCompleteView;
        this.autoCompleteArrow = autoCompleteArrow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutAutoCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_auto_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAutoCompleteBinding bind(View rootView) {
        // The root is cast twice, once for rootView and once for autoCompleteSelectorContainer. A
        // non-ConstraintLayout root throws ClassCastException. The five lookups return null for
        // any id missing from the tree.
        return new LayoutAutoCompleteBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rootView.findViewById(R.id.autoCompleteLabel), rootView.findViewById(R.id.iconFrame1), rootView.findViewById(R.id.autoCompleteImage), rootView.findViewById(R.id.autoCompleteView), rootView.findViewById(R.id.autoCompleteArrow));
    }
}
