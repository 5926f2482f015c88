/*
 * Binds the fragment_dorro_vik layout to a container, an EmptyView and a RecyclerView under a
 * FrameLayout root. inflate creates the tree and calls bind, which resolves the three children by
 * id into locals and passes them with the root to the constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class FragmentDorroVikBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout dorroVikContainerView;
    public final EmptyView dorroVikEmptyView;
    public final RecyclerView dorroVikListView;

    private FragmentDorroVikBinding(FrameLayout rootView, FrameLayout dorroVikContainerView, EmptyView dorroVikEmptyView, RecyclerView dorroVikListView) {
        this.rootView = rootView;
        this.dorroVikContainerView = dorroVikContainerView;
        this.dorroVikEmptyView = dorroVikEmptyView;
        this.dorroVikListView = dorroVikListView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDorroVikBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is the layout's own FrameLayout;
        // attaching, when asked, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dorro_vik, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDorroVikBinding bind(View root) {
        // Throws ClassCastException if the view handed in is not a FrameLayout.
        FrameLayout rootView = (FrameLayout) root;
        // A child id missing from the tree leaves its field null rather than raising an error.
        FrameLayout dorroVikContainerView = rootView.findViewById(R.id.dorroVikContainerView);
        EmptyView dorroVikEmptyView = rootView.findViewById(R.id.dorroVikEmptyView);
        RecyclerView dorroVikListView = rootView.findViewById(R.id.dorroVikListView);
        return new FragmentDorroVikBinding(rootView, dorroVikContainerView, dorroVikEmptyView, dorroVikListView);
    }
}
