/*
 * Binds the confirm_password_fragment layout to typed fields for its large header, inner layout,
 * label and description texts, two password inputs and the confirm and login buttons. inflate
 * builds the tree from the layout and hands the root to bind, which looks each child up by id and
 * passes them to the private constructor in declaration order.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public final class ConfirmPasswordFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PageHeaderLarge confirmPasswordPageHeader;
    public final ConstraintLayout confirmPasswordView;
    public final TextView confirmPasswordLabel;
    public final TextView confirmPasswordDescription;
    public final TextInput passwordInput;
    public final TextInput confirmPasswordInput;
    public final ActionButton confirmPasswordButton;
    public final ActionButton loginButton;

    /**
     * Takes views already resolved by bind and does no lookups itself; argument order must match
     * the order bind passes them, because same-typed parameters such as the two TextInputs would
     * compile if swapped.
     */
    private ConfirmPasswordFragmentBinding(ConstraintLayout rootView, PageHeaderLarge confirmPasswordPageHeader, ConstraintLayout confirmPasswordView, TextView confirmPasswordLabel, TextView confirmPasswordDescription, TextInput passwordInput, TextInput confirmPasswordInput, ActionButton confirmPasswordButton, ActionButton loginButton) {
        this.rootView = rootView;
        this.confirmPasswordPageHeader = confirmPasswordPageHeader;
        this.confirmPasswordView = confirmPasswordView;
        this.confirmPasswordLabel = confirmPasswordLabel;
        this.confirmPasswordDescription = confirmPasswordDescription;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.confirmPasswordButton = confirmPasswordButton;
        this.loginButton = loginButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConfirmPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens next if
        // requested, and a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.confirm_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmPasswordFragmentBinding bind(View rootView) {
        // findViewById returns null for an id not under the root, so any field may be null if the
        // layout lacks that view; the root cast throws if the root is not a ConstraintLayout.
        return new ConfirmPasswordFragmentBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.confirmPasswordPageHeader), rootView.findViewById(R.id.confirmPasswordView), rootView.findViewById(R.id.confirmPasswordLabel), rootView.findViewById(R.id.confirmPasswordDescription), rootView.findViewById(R.id.passwordInput), rootView.findViewById(R.id.confirmPasswordInput), rootView.findViewById(R.id.confirmPasswordButton), rootView.findViewById(R.id.loginButton));
    }
}
