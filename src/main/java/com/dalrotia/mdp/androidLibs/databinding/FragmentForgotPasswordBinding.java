/*
 * Binds the fragment_forgot_password layout to a large header, an inner ConstraintLayout, a label,
 * two description texts, an email input and send and home buttons. inflate builds the tree and
 * passes the root to bind, which resolves every child by id in one constructor call.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PageHeaderLarge forgotPasswordPageHeader;
    public final ConstraintLayout forgotPasswordView;
    public final TextView forgotPasswordLabel;
    public final TextView forgotPasswordDescription1;
    public final TextInput emailInput;
    public final ActionButton sendEmail;
    public final TextView forgotPasswordDescription2;
    public final ActionButton goToHome;

    /**
     * Only stores what bind passes; the three TextView and two ActionButton parameters share
     * types, so their positions in bind's call decide which field gets which view.
     */
    private FragmentForgotPasswordBinding(ConstraintLayout rootView, PageHeaderLarge forgotPasswordPageHeader, ConstraintLayout forgotPasswordView, TextView forgotPasswordLabel, TextView forgotPasswordDescription1, TextInput emailInput, ActionButton sendEmail, TextView forgotPasswordDescription2, ActionButton goToHome) {
        this.rootView = rootView;
        this.forgotPasswordPageHeader = forgotPasswordPageHeader;
        this.forgotPasswordView = forgotPasswordView;
        this.forgotPasswordLabel = forgotPasswordLabel;
        this.forgotPasswordDescription1 = forgotPasswordDescription1;
        this.emailInput = emailInput;
        this.sendEmail = sendEmail;
        this.forgotPasswordDescription2 = forgotPasswordDescription2;
        this.goToHome = goToHome;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout's root for bind; a later addView attaches it when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentForgotPasswordBinding bind(View rootView) {
        // findViewById returns null for an absent id, so any of these fields can be null; the root
        // must be a ConstraintLayout or the cast throws.
        return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.forgotPasswordPageHeader), rootView.findViewById(R.id.forgotPasswordView), rootView.findViewById(R.id.forgotPasswordLabel), rootView.findViewById(R.id.forgotPasswordDescription1), rootView.findViewById(R.id.emailInput), rootView.findViewById(R.id.sendEmail), rootView.findViewById(R.id.forgotPasswordDescription2), rootView.findViewById(R.id.goToHome));
    }
}
