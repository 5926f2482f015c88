/*
 * Wraps the action_sheet layout: inflate builds the view tree and hands its root to bind, which
 * looks up the header text and the action list under it and keeps them with the root for the
 * caller.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;

public final class ActionSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView actionSheetHeader;
    public final RecyclerView actionListView;

    private ActionSheetBinding(ConstraintLayout rootView, TextView actionSheetHeader, RecyclerView actionListView) {
        this.rootView = rootView;
        this.actionSheetHeader = actionSheetHeader;
        this.actionListView = actionListView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params for the root,
        // and the returned view is the layout's own root, so bind receives that root rather than
        // the parent.
        View root = inflater.inflate(R.layout.action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionSheetBinding bind(View rootView) {
        return new ActionSheetBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.actionSheetHeader), rootView.findViewById(R.id.actionListView));
    }
}
