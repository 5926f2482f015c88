/*
 * Holds typed references to the upcoming-trips layout, whose root is a SwipeRefreshLayout. inflate
 * builds the layout and calls bind. bind casts the root, looks up four children by id and passes
 * them to the private constructor. The references are final, so they reflect the view tree as it
 * was when bind ran.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class FragmentUpcomingTripBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final LinearLayout upcomingTripContainerView;
    public final EmptyView upcomingTripEmptyView;
    public final RecyclerView upcomingTripListView;
    /**
     * Looked up by id under the root. View.findViewById checks the view itself first, so if the
     * root carries this id, swipeContainer is the same object as rootView.
     */
    public final SwipeRefreshLayout swipeContainer;

    private FragmentUpcomingTripBinding(SwipeRefreshLayout rootView, LinearLayout upcomingTripContainerView, EmptyView upcomingTripEmptyView, RecyclerView upcomingTripListView, SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.upcomingTripContainerView = upcomingTripContainerView;
        this.upcomingTripEmptyView = upcomingTripEmptyView;
        this.upcomingTripListView = upcomingTripListView;
        this.swipeContainer = swipeContainer;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentUpcomingTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the inflated root. Attaching happens through
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_upcoming_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUpcomingTripBinding bind(View root) {
        // Each of the following lookups returns null for an id that is absent from the tree. The
        // cast throws ClassCastException for a root of another type.
        SwipeRefreshLayout rootView = (SwipeRefreshLayout) root;
        LinearLayout upcomingTripContainerView = rootView.findViewById(R.id.upcomingTripContainerView);
        EmptyView upcomingTripEmptyView = rootView.findViewById(R.id.upcomingTripEmptyView);
        RecyclerView upcomingTripListView = rootView.findViewById(R.id.upcomingTripListView);
        SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipeContainer);
        return new FragmentUpcomingTripBinding(rootView, upcomingTripContainerView, upcomingTripEmptyView, upcomingTripListView, swipeContainer);
    }
}
