/*
 * Binds the fragment_flight_status layout to a page header, an inner layout, a departure label, a
 * date selector, a flight number input, a search button and a tab selector. inflate builds the
 * tree and passes its root to bind, which casts it and leaves all lookups to the constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

public final class FragmentFlightStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PageHeader customPageHeader;
    public final LinearLayout flightStatusLayout;
    public final TextView departureLabel;
    public final DateSelector dateSelector;
    public final TextInput flightNumberInput;
    public final ActionButton flightStatusSearch;
    public final TabSelector flightStatusTabSelector;

    private FragmentFlightStatusBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // requireViewById throws IllegalArgumentException for an id not in the tree, so binding
        // fails fast and every field is non-null once the constructor returns.
        this.customPageHeader = rootView.requireViewById(R.id.customPageHeader);
        this.flightStatusLayout = rootView.requireViewById(R.id.flightStatusLayout);
        this.departureLabel = rootView.requireViewById(R.id.departureLabel);
        this.dateSelector = rootView.requireViewById(R.id.dateSelector);
        this.flightNumberInput = rootView.requireViewById(R.id.flightNumberInput);
        this.flightStatusSearch = rootView.requireViewById(R.id.flightStatusSearch);
        this.flightStatusTabSelector = rootView.requireViewById(R.id.flightStatusTabSelector);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFlightStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params; it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_flight_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFlightStatusBinding bind(View rootView) {
        // The cast requires a LinearLayout root; any other view type throws ClassCastException.
        return new FragmentFlightStatusBinding((LinearLayout) rootView);
    }
}
