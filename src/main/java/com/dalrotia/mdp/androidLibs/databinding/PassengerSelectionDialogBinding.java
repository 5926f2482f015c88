/*
 * Holds typed references to the passenger selection dialog layout: four lists, two dividers and
 * cancel and done buttons under a ConstraintLayout root. bind casts the root and hands it to the
 * private constructor. The constructor resolves every child with requireViewById, so the binding
 * is built only when all eight ids exist.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

public final class PassengerSelectionDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView paxListView;
    public final RecyclerView dateSelectorView;
    public final RecyclerView paxInfoTypesView;
    public final RecyclerView concessionPaxListView;
    /**
     * Typed as plain View, so whatever widget carries these ids is accepted.
     */
    public final View bottomDivider;
    public final View topDivider;
    public final ActionButton cancelButton;
    public final ActionButton doneButton;

    private PassengerSelectionDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // requireViewById throws IllegalArgumentException for an id that is not in the tree, so a
        // missing view fails here during bind instead of leaving a null field.
        this.paxListView = rootView.requireViewById(R.id.paxListView);
        this.dateSelectorView = rootView.requireViewById(R.id.dateSelectorView);
        this.paxInfoTypesView = rootView.requireViewById(R.id.paxInfoTypesView);
        this.concessionPaxListView = rootView.requireViewById(R.id.concessionPaxListView);
        this.bottomDivider = rootView.requireViewById(R.id.bottomDivider);
        this.topDivider = rootView.requireViewById(R.id.topDivider);
        this.cancelButton = rootView.requireViewById(R.id.cancelButton);
        this.doneButton = rootView.requireViewById(R.id.doneButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PassengerSelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because the root is added to it
        // before binding.
        View root = inflater.inflate(R.layout.passenger_selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PassengerSelectionDialogBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new PassengerSelectionDialogBinding((ConstraintLayout) rootView);
    }
}
