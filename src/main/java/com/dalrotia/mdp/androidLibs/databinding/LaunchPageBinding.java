/*
 * Wraps the launch_page layout, whose root is itself a LaunchPage view. bind casts that root and
 * uses it both for getRoot and for the launchPage field, with no child lookups.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.launchpage.LaunchPage;

public final class LaunchPageBinding implements ViewBinding {
    private final LaunchPage rootView;

    public final LaunchPage launchPage;

    private LaunchPageBinding(LaunchPage rootView, LaunchPage launchPage) {
        this.rootView = rootView;
        this.launchPage = launchPage;
    }

    @Override
    public LaunchPage getRoot() {
        return rootView;
    }

    public static LaunchPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the root is added to it.
        View root = inflater.inflate(R.layout.launch_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LaunchPageBinding bind(View rootView) {
        // Both arguments are the same cast view, so launchPage == getRoot(). A root of any other
        // type throws ClassCastException.
        return new LaunchPageBinding((LaunchPage) rootView, (LaunchPage) rootView);
    }
}
