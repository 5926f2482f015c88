/*
 * Binds the fragment_login layout to fields for its page, large header, warning card and message,
 * email and password inputs, forgot-password text, a button row with login and register buttons,
 * and a guest link. inflate builds the tree and passes the root to bind, which resolves each child
 * and hands everything to the constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public final class FragmentLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same view as rootView: bind passes the root for both parameters, so loginPage and
     * getRoot refer to one ConstraintLayout.
     */
    public final ConstraintLayout loginPage;
    public final PageHeaderLarge pageHeaderLarge;
    public final CardView warningCardView;
    public final TextView warningMessage;
    public final TextInput email;
    public final TextInput password;
    public final TextView forgotPwd;
    public final LinearLayout bottomButtonLayout;
    public final ActionButton login;
    public final ActionButton register;
    public final TextView continueAsGuest;

    /**
     * Stores the views bind resolved; field assignment follows parameter position, so the call in
     * bind must keep this order.
     */
    private FragmentLoginBinding(ConstraintLayout rootView, ConstraintLayout loginPage, PageHeaderLarge pageHeaderLarge, CardView warningCardView, TextView warningMessage, TextInput email, TextInput password, TextView forgotPwd, LinearLayout bottomButtonLayout, ActionButton login, ActionButton register, TextView continueAsGuest) {
        this.rootView = rootView;
        this.loginPage = loginPage;
        this.pageHeaderLarge = pageHeaderLarge;
        this.warningCardView = warningCardView;
        this.warningMessage = warningMessage;
        this.email = email;
        this.password = password;
        this.forgotPwd = forgotPwd;
        this.bottomButtonLayout = bottomButtonLayout;
        this.login = login;
        this.register = register;
        this.continueAsGuest = continueAsGuest;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoginBinding bind(View rootView) {
        // Ids absent from the tree give null fields; the root is cast twice, once for rootView and
        // once for loginPage.
        return new FragmentLoginBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rootView.findViewById(R.id.pageHeaderLarge), rootView.findViewById(R.id.warningCardView), rootView.findViewById(R.id.warningMessage), rootView.findViewById(R.id.email), rootView.findViewById(R.id.password), rootView.findViewById(R.id.forgotPwd), rootView.findViewById(R.id.bottomButtonLayout), rootView.findViewById(R.id.login), rootView.findViewById(R.id.register), rootView.findViewById(R.id.continueAsGuest));
    }
}
