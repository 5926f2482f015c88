/*
 * Binds the fragment_boarding_pass_details layout to a page header, a ViewPager, a TabLayout and a
 * button. inflate builds the tree and hands the root to bind, which casts it to LinearLayout and
 * looks up the four children for the constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBoardingPassDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PageHeader pageHeader;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final Button buttonBridaViaCheckIn;

    private FragmentBoardingPassDetailsBinding(LinearLayout rootView, PageHeader pageHeader, ViewPager viewPager,
            TabLayout tabLayout, Button buttonBridaViaCheckIn) {
        this.rootView = rootView;
        this.pageHeader = pageHeader;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.buttonBridaViaCheckIn = buttonBridaViaCheckIn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBoardingPassDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's root; with
        // attachToParent true it is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.fragment_boarding_pass_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBoardingPassDetailsBinding bind(View root) {
        LinearLayout rootView = (LinearLayout) root;
        // No link between the TabLayout and the ViewPager is made here; the binding only stores
        // them, and ids absent from the tree give null fields.
        return new FragmentBoardingPassDetailsBinding(rootView, rootView.findViewById(R.id.pageHeader),
                rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.tabLayout),
                rootView.findViewById(R.id.buttonBridaViaCheckIn));
    }
}
