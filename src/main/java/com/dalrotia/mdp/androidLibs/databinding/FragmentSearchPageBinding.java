/*
 * Holds typed references to the views of the search page layout, whose root is a RelativeLayout.
 * inflate builds the layout and passes its root to bind, which casts it and hands it to the
 * private constructor. The constructor fetches each child with requireViewById, so a binding
 * exists only when every listed id is present under the root, and no field is left null. All
 * fields are final and set once. mainContainer and getRoot refer to the same root view.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

public final class FragmentSearchPageBinding implements ViewBinding {
    /**
     * The same object as mainContainer; this copy backs getRoot.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout mainContainer;
    public final PageHeader pageHeader;
    public final TabView tabView;
    public final TextView passengerTitle;
    public final TextView cabinTitle;
    public final TextView milesAndCashTitle;
    public final TextView paymentTitle;
    public final AirportSelector airportSelector;
    public final DateSelector dateSelector;
    public final FieldSelector passengerSelector;
    public final FieldSelector cabinSelector;
    public final ToggleView flexSwitch;
    public final ToggleView currencySwitch;
    public final ActionButton searchButton;
    public final LinearLayout cabinHolder;
    public final LinearLayout milesAndCashHolder;
    public final LinearLayout paymentsHolder;
    public final LinearLayout scrollViewContainer;
    public final LinearLayout selectorContainer;
    public final LinearLayout passengerHolder;
    public final MilesFieldSelector milesAndCashSelector;
    public final PaymentsFieldSelector paymentsSelector;
    public final TextInput corporateCodeInput;
    public final TextInput promoCodeInput;
    public final NestedScrollView scrollView;
    public final FrameLayout flexDateContainer;
    public final FrameLayout currencyPrefContainer;
    public final MultiCityView multiCityView;

    private FragmentSearchPageBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Taken from the root itself rather than from a child lookup, so mainContainer ==
        // rootView.
        this.mainContainer = rootView;
        // requireViewById throws IllegalArgumentException when no view under the root has the id.
        // A layout that is missing any of these ids therefore fails here, while bind runs, instead
        // of leaving a null field for later code to trip over. The lookups do not depend on each
        // other, so their order has no effect.
        this.pageHeader = rootView.requireViewById(R.id.pageHeader);
        this.tabView = rootView.requireViewById(R.id.tabView);
        this.passengerTitle = rootView.requireViewById(R.id.passengerTitle);
        this.cabinTitle = rootView.requireViewById(R.id.cabinTitle);
        this.milesAndCashTitle = rootView.requireViewById(R.id.milesAndCashTitle);
        this.paymentTitle = rootView.requireViewById(R.id.paymentTitle);
        this.airportSelector = rootView.requireViewById(R.id.airportSelector);
        this.dateSelector = rootView.requireViewById(R.id.dateSelector);
        this.passengerSelector = rootView.requireViewById(R.id.passengerSelector);
        this.cabinSelector = rootView.requireViewById(R.id.cabinSelector);
        this.flexSwitch = rootView.requireViewById(R.id.flexSwitch);
        this.currencySwitch = rootView.requireViewById(R.id.currencySwitch);
        this.searchButton = rootView.requireViewById(R.id.searchButton);
        this.cabinHolder = rootView.requireViewById(R.id.cabinHolder);
        this.milesAndCashHolder = rootView.requireViewById(R.id.milesAndCashHolder);
        this.paymentsHolder = rootView.requireViewById(R.id.paymentsHolder);
        this.scrollViewContainer = rootView.requireViewById(R.id.scrollViewContainer);
        this.selectorContainer = rootView.requireViewById(R.id.selectorContainer);
        this.passengerHolder = rootView.requireViewById(R.id.passengerHolder);
        this.milesAndCashSelector = rootView.requireViewById(R.id.milesAndCashSelector);
        this.paymentsSelector = rootView.requireViewById(R.id.paymentsSelector);
        this.corporateCodeInput = rootView.requireViewById(R.id.corporateCodeInput);
        this.promoCodeInput = rootView.requireViewById(R.id.promoCodeInput);
        this.scrollView = rootView.requireViewById(R.id.scrollView);
        this.flexDateContainer = rootView.requireViewById(R.id.flexDateContainer);
        this.currencyPrefContainer = rootView.requireViewById(R.id.currencyPrefContainer);
        this.multiCityView = rootView.requireViewById(R.id.multiCityView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and parent only supplies layout params for the root.
        // When attachToParent is true, the root is added to parent before binding, so parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchPageBinding bind(View rootView) {
        // The cast throws ClassCastException if rootView is not a RelativeLayout. All child
        // lookups happen in the constructor.
        return new FragmentSearchPageBinding((RelativeLayout) rootView);
    }
}
