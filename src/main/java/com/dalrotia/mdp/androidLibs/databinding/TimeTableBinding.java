/*
 * Holds typed references to the timetable layout: a header, tabs, an airport selector, a date
 * selector and a search button under a LinearLayout root. bind casts the root, and the private
 * constructor fetches each child with requireViewById, so every field is non-null once a binding
 * exists.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

public final class TimeTableBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PageHeader pageHeaderView;
    public final TabView tabView;
    public final AirportSelector airportSelector;
    public final DateSelector dateSelector;
    public final ActionButton searchButton;

    private TimeTableBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Throws IllegalArgumentException if the id is missing from the tree, so an incomplete
        // layout fails at bind time.
        this.pageHeaderView = rootView.requireViewById(R.id.pageHeaderView);
        this.tabView = rootView.requireViewById(R.id.tabView);
        this.airportSelector = rootView.requireViewById(R.id.airportSelector);
        this.dateSelector = rootView.requireViewById(R.id.dateSelector);
        this.searchButton = rootView.requireViewById(R.id.searchButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, which then requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.time_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeTableBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new TimeTableBinding((LinearLayout) rootView);
    }
}
