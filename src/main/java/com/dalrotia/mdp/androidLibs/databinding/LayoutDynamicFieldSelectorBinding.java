/*
 * Holds typed references to a small selector layout made of a title and a FieldSelector under a
 * ConstraintLayout root. The root also serves as selectorHolder. The FieldSelector here comes from
 * the launchpage package, not from the uikit type of the same simple name used by the search page
 * binding.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.launchpage.FieldSelector;

public final class LayoutDynamicFieldSelectorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout selectorHolder;
    public final TextView selectorTitle;
    public final FieldSelector selectorView;

    private LayoutDynamicFieldSelectorBinding(ConstraintLayout rootView, ConstraintLayout selectorHolder, TextView selectorTitle, FieldSelector selectorView) {
        this.rootView = rootView;
        this.selectorHolder = selectorHolder;
        this.selectorTitle = selectorTitle;
        this.selectorView = selectorView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutDynamicFieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent, so parent must be non-null.
        View root = inflater.inflate(R.layout.layout_dynamic_field_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDynamicFieldSelectorBinding bind(View rootView) {
        // selectorHolder and getRoot are the same cast view. The two lookups return null if their
        // ids are absent.
        return new LayoutDynamicFieldSelectorBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rootView.findViewById(R.id.selectorTitle), rootView.findViewById(R.id.selectorView));
    }
}
