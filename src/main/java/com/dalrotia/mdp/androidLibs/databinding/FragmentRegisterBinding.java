/*
 * Holds typed references to the views of the fragment_register layout, whose root is a
 * ConstraintLayout. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind on a view it already has. bind looks up each child by id once and hands all
 * of them to the private constructor, so the fields are fixed from then on. getRoot returns the
 * same root view that bind was given.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;

    public final PageHeader registerHeader;
    public final PaginationSelector registerPagination;
    public final TextView registerLabelView;
    public final ScrollView registerScrollView;
    public final ConstraintLayout registerView;
    public final LinearLayout registerViewToInject;
    public final LinearLayout datePickerView;
    public final ActionButton registerPrimaryButton;
    public final ActionButton registerSecondaryButton;

    /**
     * Private, so instances come only from bind, which supplies the views in exactly this
     * parameter order.
     */
    private FragmentRegisterBinding(ConstraintLayout rootView, PageHeader registerHeader, PaginationSelector registerPagination, TextView registerLabelView, ScrollView registerScrollView, ConstraintLayout registerView, LinearLayout registerViewToInject, LinearLayout datePickerView, ActionButton registerPrimaryButton, ActionButton registerSecondaryButton) {
        this.rootView = rootView;
        this.registerHeader = registerHeader;
        this.registerPagination = registerPagination;
        this.registerLabelView = registerLabelView;
        this.registerScrollView = registerScrollView;
        this.registerView = registerView;
        this.registerViewToInject = registerViewToInject;
        this.datePickerView = datePickerView;
        this.registerPrimaryButton = registerPrimaryButton;
        this.registerSecondaryButton = registerSecondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the root can take
        // its layout params from parent while attaching depends only on the flag. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRegisterBinding bind(View rootView) {
        // findViewById returns null for an id that is not in the tree, so any field here can be
        // null instead of failing at bind time. The cast throws ClassCastException if rootView is
        // not a ConstraintLayout.
        return new FragmentRegisterBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.registerHeader), rootView.findViewById(R.id.registerPagination), rootView.findViewById(R.id.registerLabelView), rootView.findViewById(R.id.registerScrollView), rootView.findViewById(R.id.registerView), rootView.findViewById(R.id.registerViewToInject), rootView.findViewById(R.id.datePickerView), rootView.findViewById(R.id.registerPrimaryButton), rootView.findViewById(R.id.registerSecondaryButton));
    }
}
