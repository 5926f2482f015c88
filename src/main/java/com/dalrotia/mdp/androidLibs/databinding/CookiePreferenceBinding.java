/*
 * Binds the cookie_preference layout to fields for its header, title and body text, five toggle
 * rows, three dividers, an accept button and a footer. inflate creates the view tree and delegates
 * to bind, which resolves each child by id under the root and hands the results to the
 * constructor, so a caller reads the views straight from the fields.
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
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public final class CookiePreferenceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PageHeader cookieHeader;
    public final TextView cookieTitle;
    public final TextView cookieContent;
    public final ToggleInfoView cookieOne;
    public final ToggleInfoView cookieTwo;
    public final ToggleInfoView cookieThree;
    /**
     * Only the third, fourth and fifth toggle rows have a divider field, each declared right after
     * its row.
     */
    public final View dividerThree;
    public final ToggleInfoView cookieFour;
    public final View dividerFour;
    public final ToggleInfoView cookieFive;
    public final View dividerFive;
    public final ActionButton acceptCookies;
    public final TextView pageFooter;

    /**
     * Stores references only; the fourteen parameters are positional, and bind must supply them in
     * this same order since several share the ToggleInfoView or View type and a swap would still
     * compile.
     */
    private CookiePreferenceBinding(ConstraintLayout rootView, PageHeader cookieHeader, TextView cookieTitle, TextView cookieContent, ToggleInfoView cookieOne, ToggleInfoView cookieTwo, ToggleInfoView cookieThree, View dividerThree, ToggleInfoView cookieFour, View dividerFour, ToggleInfoView cookieFive, View dividerFive, ActionButton acceptCookies, TextView pageFooter) {
        this.rootView = rootView;
        this.cookieHeader = cookieHeader;
        this.cookieTitle = cookieTitle;
        this.cookieContent = cookieContent;
        this.cookieOne = cookieOne;
        this.cookieTwo = cookieTwo;
        this.cookieThree = cookieThree;
        this.dividerThree = dividerThree;
        this.cookieFour = cookieFour;
        this.dividerFour = dividerFour;
        this.cookieFive = cookieFive;
        this.dividerFive = dividerFive;
        this.acceptCookies = acceptCookies;
        this.pageFooter = pageFooter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CookiePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cookie_preference, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws; bind then
        // receives the inflated root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CookiePreferenceBinding bind(View rootView) {
        // Lookups use findViewById, so a missing id yields a null field rather than an error; the
        // cast requires the root to be a ConstraintLayout.
        return new CookiePreferenceBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.cookieHeader), rootView.findViewById(R.id.cookieTitle), rootView.findViewById(R.id.cookieContent), rootView.findViewById(R.id.cookieOne), rootView.findViewById(R.id.cookieTwo), rootView.findViewById(R.id.cookieThree), rootView.findViewById(R.id.dividerThree), rootView.findViewById(R.id.cookieFour), rootView.findViewById(R.id.dividerFour), rootView.findViewById(R.id.cookieFive), rootView.findViewById(R.id.dividerFive), rootView.findViewById(R.id.acceptCookies), rootView.findViewById(R.id.pageFooter));
    }
}
