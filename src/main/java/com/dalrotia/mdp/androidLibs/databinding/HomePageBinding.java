/*
 * Holds typed references to the home page layout, whose root is a LinearLayout containing a
 * header, a ScrollView, a LinearLayout for injected content, two text views and an image. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id once and stores
 * the results in final fields through the private constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class HomePageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PageHeader homeHeader;
    /**
     * A child ScrollView found under the LinearLayout root, not the root itself, despite the name.
     */
    public final ScrollView parentView;
    public final LinearLayout layoutForInjection;
    public final TextView welcomeText1;
    public final TextView welcomeText2;
    public final ImageView airlineLogo;

    private HomePageBinding(LinearLayout rootView, PageHeader homeHeader, ScrollView parentView, LinearLayout layoutForInjection, TextView welcomeText1, TextView welcomeText2, ImageView airlineLogo) {
        this.rootView = rootView;
        this.homeHeader = homeHeader;
        this.parentView = parentView;
        this.layoutForInjection = layoutForInjection;
        this.welcomeText1 = welcomeText1;
        this.welcomeText2 = welcomeText2;
        this.airlineLogo = airlineLogo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so that parent can lend it layout params. It is
        // added to parent only when the flag is set, which requires a non-null parent.
        View root = inflater.inflate(R.layout.home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomePageBinding bind(View root) {
        // The cast throws ClassCastException for any other root type. Lookups of ids absent from
        // the tree yield null fields instead of errors.
        LinearLayout rootView = (LinearLayout) root;
        PageHeader homeHeader = rootView.findViewById(R.id.homeHeader);
        ScrollView parentView = rootView.findViewById(R.id.parentView);
        LinearLayout layoutForInjection = rootView.findViewById(R.id.layoutForInjection);
        TextView welcomeText1 = rootView.findViewById(R.id.welcomeText1);
        TextView welcomeText2 = rootView.findViewById(R.id.welcomeText2);
        ImageView airlineLogo = rootView.findViewById(R.id.airlineLogo);
        return new HomePageBinding(rootView, homeHeader, parentView, layoutForInjection, welcomeText1, welcomeText2, airlineLogo);
    }
}
