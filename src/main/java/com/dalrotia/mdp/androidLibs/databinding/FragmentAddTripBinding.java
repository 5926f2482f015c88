/*
 * Binds the fragment_add_trip layout, rooted in a LinearLayout, to fields for a container, a form,
 * a header, a tab selector, two text inputs and a done button. inflate builds the tree and passes
 * its root to bind, which resolves each child into a local variable and then passes them all to
 * the constructor in one call.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class FragmentAddTripBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout addTripContainerView;
    public final LinearLayout addTripFormView;
    public final PageHeader addTripHeaderView;
    public final TabSelector addTripRefSelectorView;
    public final TextInput addTripRefInputView;
    public final TextInput addTripLastNameInputView;
    public final ActionButton addTripDoneBtn;

    /**
     * Holds the views bind found; the parameter order must line up with bind's final call because
     * the two LinearLayout and two TextInput parameters would compile if swapped.
     */
    private FragmentAddTripBinding(LinearLayout rootView, LinearLayout addTripContainerView, LinearLayout addTripFormView, PageHeader addTripHeaderView, TabSelector addTripRefSelectorView, TextInput addTripRefInputView, TextInput addTripLastNameInputView, ActionButton addTripDoneBtn) {
        this.rootView = rootView;
        this.addTripContainerView = addTripContainerView;
        this.addTripFormView = addTripFormView;
        this.addTripHeaderView = addTripHeaderView;
        this.addTripRefSelectorView = addTripRefSelectorView;
        this.addTripRefInputView = addTripRefInputView;
        this.addTripLastNameInputView = addTripLastNameInputView;
        this.addTripDoneBtn = addTripDoneBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAddTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout's own root; parent, if non-null, still
        // provides its layout params, and attaching comes after.
        View root = inflater.inflate(R.layout.fragment_add_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddTripBinding bind(View root) {
        // The cast fails with ClassCastException when the view is not a LinearLayout, before any
        // lookup runs.
        LinearLayout rootView = (LinearLayout) root;
        // Each findViewById returns null when its id is not in the tree, and that null is stored
        // as is.
        LinearLayout addTripContainerView = rootView.findViewById(R.id.addTripContainerView);
        LinearLayout addTripFormView = rootView.findViewById(R.id.addTripFormView);
        PageHeader addTripHeaderView = rootView.findViewById(R.id.addTripHeaderView);
        TabSelector addTripRefSelectorView = rootView.findViewById(R.id.addTripRefSelectorView);
        TextInput addTripRefInputView = rootView.findViewById(R.id.addTripRefInputView);
        TextInput addTripLastNameInputView = rootView.findViewById(R.id.addTripLastNameInputView);
        ActionButton addTripDoneBtn = rootView.findViewById(R.id.addTripDoneBtn);
        return new FragmentAddTripBinding(rootView, addTripContainerView, addTripFormView, addTripHeaderView, addTripRefSelectorView, addTripRefInputView, addTripLastNameInputView, addTripDoneBtn);
    }
}
