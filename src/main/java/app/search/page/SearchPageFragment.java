package app.search.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.zallario.calendar.CalendarDialogFragment;
import app.dialog.keys.LoadingDialog;
import app.client.core.search.page.presenter.SearchPresenter;
import app.searchpage.ui.miles.MilesPresenter;
import app.searchpage.ui.api.SearchPageView;
import app.client.core.search.recent.RecentSearchDialog;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.InputHelper;
import com.dalrotia.mdp.androidLibs.databinding.FragmentSearchPageBinding;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView2;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector2;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

import g.g0.c.g_2;
import g.g0.c.k_2;

/**
 * Search page screen. It builds its views from FragmentSearchPageBinding and hands each widget to
 * a SearchPresenter through the SearchPageView getters and setters below.
 */
public final class SearchPageFragment extends Fragment implements FragmentCallbacks, SearchPageView {
    public static final Factory Companion = new Factory(null);
    public TextInput promoCodeInput;
    public RecentSearchDialog recentSearchDialog;
    public RelativeLayout mainContainer;
    public NestedScrollView scrollView;
    public LinearLayout scrollViewContainer;
    public LinearLayout selectorContainer;
    public LinearLayout passengerHolder;
    public FrameLayout flexDateContainer;
    public FrameLayout currencyPrefContainer;
    public MultiCityView2 multiCityView;
    private LoadingDialog navigationHandler;
    private FragmentCallbacks fragmentCallbacks;
    private CalendarDialogFragment analytics;
    private InputHelper utilities;
    public MilesPresenter searchStateHandler;
    private Context safeContext;
    private Fragment selfFragment;
    private FragmentSearchPageBinding binding;
    private SearchPresenter searchPresenter;
    public PageHeader pageHeader;
    public TabView tabView;
    public TextView passengerTitle;
    public LinearLayout cabinHolder;
    public TextView cabinTitle;
    public AirportSelector2 airportSelector;
    public DateSelector dateSelector;
    public FieldSelector passengerSelector;
    public FieldSelector cabinSelector;
    public MilesFieldSelector milesAndCashSelector;
    public LinearLayout milesAndCashHolder;
    public TextView milesAndCashTitle;
    public PaymentsFieldSelector paymentsSelector;
    public LinearLayout paymentsHolder;
    public TextView paymentsTitle;
    public ToggleView flexibleDateSwitch;
    public ToggleView currencyPreferenceSwitch;
    public ActionButton searchButton;
    public TextInput corporateCodeInput;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The argument is ignored and only chains to the private constructor. Companion passes
         * null.
         */
        public Factory(g_2 marker) {
            this();
        }

        /**
         * Sets the callbacks before the fragment is attached, so E4 can register its tag through
         * them. A fragment made with plain new SearchPageFragment() has no callbacks.
         */
        public final SearchPageFragment create(FragmentCallbacks fragmentCallbacks) {
            k_2.e(fragmentCallbacks, "fragmentCallbacks");
            SearchPageFragment fragment = new SearchPageFragment();
            fragment.setFragmentCallbacks(fragmentCallbacks);
            return fragment;
        }
    }

    /**
     * binding is assigned only in onCreateView, so this accessor can be used only after that.
     * Before then it hands null to k_2.c.
     */
    private final FragmentSearchPageBinding getBinding() {
        FragmentSearchPageBinding b1 = this.binding;
        k_2.c(b1);
        return b1;
    }

    /**
     * analytics is set only through setFooterModel and is returned without a check, so this can be
     * null.
     */
    @Override
    public CalendarDialogFragment getFooterModel() {
        return this.analytics;
    }

    /**
     * Widget fields are filled in onViewCreated. Before that, this getter and the other widget
     * getters pass the field name to k_2.q.
     */
    @Override
    public FieldSelector getPassengerSelector() {
        FieldSelector passengerSelector = this.passengerSelector;
        if (passengerSelector == null) {
            k_2.q("passengerSelector");
        }
        return passengerSelector;
    }

    /**
     * Nothing in this class assigns searchStateHandler except its setter, so the check below fires
     * until an outside caller sets it.
     */
    @Override
    public MilesPresenter getSearchStateHandler() {
        MilesPresenter milesPresenter = this.searchStateHandler;
        if (milesPresenter == null) {
            k_2.q("searchStateHandler");
        }
        return milesPresenter;
    }

    @Override
    public void setSearchStateHandler(MilesPresenter milesPresenter) {
        k_2.e(milesPresenter, "<set-?>");
        this.searchStateHandler = milesPresenter;
    }

    @Override
    public ActionButton getSearchButton() {
        ActionButton searchButton = this.searchButton;
        if (searchButton == null) {
            k_2.q("searchButton");
        }
        return searchButton;
    }

    @Override
    public void setSearchButton(ActionButton searchButton) {
        k_2.e(searchButton, "<set-?>");
        this.searchButton = searchButton;
    }

    @Override
    public ToggleView getFlexibleDateSwitch() {
        ToggleView flexibleDateSwitch = this.flexibleDateSwitch;
        if (flexibleDateSwitch == null) {
            k_2.q("flexibleDateSwitch");
        }
        return flexibleDateSwitch;
    }

    /**
     * Stores nothing. The tag only goes to k_2.e.
     */
    @Override
    public void registerTag(String tag) {
        k_2.e(tag, "tag");
    }

    /**
     * navigationHandler is set only through setSearchState and is returned unchecked, so this can
     * be null.
     */
    @Override
    public LoadingDialog getSearchState() {
        return this.navigationHandler;
    }

    /**
     * Like searchStateHandler, recentSearchDialog is never filled from the binding. Only its
     * setter assigns it.
     */
    @Override
    public RecentSearchDialog getRecentSearchDialog() {
        RecentSearchDialog recentSearchDialog = this.recentSearchDialog;
        if (recentSearchDialog == null) {
            k_2.q("recentSearchDialog");
        }
        return recentSearchDialog;
    }

    /**
     * Returns whatever the factory stored. This is null for a fragment not made by Factory.create,
     * including one the framework recreates with the no-argument constructor.
     */
    @Override
    public FragmentCallbacks getConfigModel() {
        return this.fragmentCallbacks;
    }

    @Override
    public TextInput getCorporateCodeInput() {
        TextInput corporateCodeInput = this.corporateCodeInput;
        if (corporateCodeInput == null) {
            k_2.q("corporateCodeInput");
        }
        return corporateCodeInput;
    }

    @Override
    public FieldSelector getCabinSelector() {
        FieldSelector cabinSelector = this.cabinSelector;
        if (cabinSelector == null) {
            k_2.q("cabinSelector");
        }
        return cabinSelector;
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView view = this.scrollView;
        if (view == null) {
            k_2.q("scrollView");
        }
        return view;
    }

    @Override
    public LinearLayout getMilesAndCashHolder() {
        LinearLayout milesAndCashHolder = this.milesAndCashHolder;
        if (milesAndCashHolder == null) {
            k_2.q("milesAndCashHolder");
        }
        return milesAndCashHolder;
    }

    @Override
    public void setCorporateCodeInput(TextInput corporateCodeInput) {
        k_2.e(corporateCodeInput, "<set-?>");
        this.corporateCodeInput = corporateCodeInput;
    }

    /**
     * Stores nothing. The tag only goes to k_2.e.
     */
    @Override
    public void unregisterTag(String tag) {
        k_2.e(tag, "tag");
    }

    @Override
    public AirportSelector2 getAirportSelector() {
        AirportSelector2 airportSelector = this.airportSelector;
        if (airportSelector == null) {
            k_2.q("airportSelector");
        }
        return airportSelector;
    }

    @Override
    public void setAirportSelector(AirportSelector2 airportSelector) {
        k_2.e(airportSelector, "<set-?>");
        this.airportSelector = airportSelector;
    }

    @Override
    public DateSelector getDateSelector() {
        DateSelector dateSelector = this.dateSelector;
        if (dateSelector == null) {
            k_2.q("dateSelector");
        }
        return dateSelector;
    }

    @Override
    public void setDateSelector(DateSelector dateSelector) {
        k_2.e(dateSelector, "<set-?>");
        this.dateSelector = dateSelector;
    }

    @Override
    public void setPassengerSelector(FieldSelector passengerSelector) {
        k_2.e(passengerSelector, "<set-?>");
        this.passengerSelector = passengerSelector;
    }

    @Override
    public TextInput getPromoCodeInput() {
        TextInput input = this.promoCodeInput;
        if (input == null) {
            k_2.q("promoCodeInput");
        }
        return input;
    }

    /**
     * Accepts null without a check, unlike the widget setters.
     */
    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public void setInputHelper(InputHelper inputHelper) {
        this.utilities = inputHelper;
    }

    /**
     * Registers "search_page_fragment" with the factory's callbacks. When they are absent nothing
     * is registered, and no error is raised.
     */
    @Override
    public void E4(Bundle bundle) {
        super.E4(bundle);
        FragmentCallbacks configModel = getConfigModel();
        if (configModel != null) {
            configModel.registerTag("search_page_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.e(layoutInflater, "inflater");
        // The context is kept for onViewCreated, which builds the presenter with it. A null from
        // I3() leaves safeContext as it was.
        Context context = I3();
        if (context != null) {
            k_2.d(context, "it");
            this.safeContext = context;
        }
        // attachToParent is false because the framework adds the returned root to the container
        // itself. Attaching here as well would give the root two parents.
        this.binding = FragmentSearchPageBinding.inflate(layoutInflater, viewGroup, false);
        RelativeLayout root = getBinding().getRoot();
        k_2.d(root, "binding.root");
        return root;
    }

    @Override
    public void setCurrencyPrefContainer(FrameLayout frameLayout) {
        k_2.e(frameLayout, "<set-?>");
        this.currencyPrefContainer = frameLayout;
    }

    @Override
    public ToggleView getCurrencyPreferenceSwitch() {
        ToggleView currencyPreferenceSwitch = this.currencyPreferenceSwitch;
        if (currencyPreferenceSwitch == null) {
            k_2.q("currencyPreferenceSwitch");
        }
        return currencyPreferenceSwitch;
    }

    @Override
    public void setCurrencyPreferenceSwitch(ToggleView currencyPreferenceSwitch) {
        k_2.e(currencyPreferenceSwitch, "<set-?>");
        this.currencyPreferenceSwitch = currencyPreferenceSwitch;
    }

    @Override
    public PaymentsFieldSelector getPaymentsSelector() {
        PaymentsFieldSelector paymentsSelector = this.paymentsSelector;
        if (paymentsSelector == null) {
            k_2.q("paymentsSelector");
        }
        return paymentsSelector;
    }

    /**
     * Forwards to the presenter's onResume after the superclass call. The presenter exists only
     * once onViewCreated has run, so earlier calls forward nothing.
     */
    @Override
    public void R4() {
        super.R4();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onResume();
        }
    }

    @Override
    public TabView getTabView() {
        TabView tabView = this.tabView;
        if (tabView == null) {
            k_2.q("tabView");
        }
        return tabView;
    }

    @Override
    public void setTabView(TabView tabView) {
        k_2.e(tabView, "<set-?>");
        this.tabView = tabView;
    }

    @Override
    public TextView getCabinTitle() {
        TextView cabinTitle = this.cabinTitle;
        if (cabinTitle == null) {
            k_2.q("cabinTitle");
        }
        return cabinTitle;
    }

    @Override
    public void setSearchState(LoadingDialog loadingDialog) {
        this.navigationHandler = loadingDialog;
    }

    @Override
    public MultiCityView2 getMultiCityView() {
        MultiCityView2 multiCityView2 = this.multiCityView;
        if (multiCityView2 == null) {
            k_2.q("multiCityView");
        }
        return multiCityView2;
    }

    @Override
    public void setMultiCityView(MultiCityView2 multiCityView2) {
        k_2.e(multiCityView2, "<set-?>");
        this.multiCityView = multiCityView2;
    }

    /**
     * Set through setInputHelper without a check, so this can be null.
     */
    @Override
    public InputHelper getInputHelper() {
        return this.utilities;
    }

    @Override
    public PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader == null) {
            k_2.q("pageHeader");
        }
        return pageHeader;
    }

    @Override
    public LinearLayout getPaymentsHolder() {
        LinearLayout paymentsHolder = this.paymentsHolder;
        if (paymentsHolder == null) {
            k_2.q("paymentsHolder");
        }
        return paymentsHolder;
    }

    @Override
    public void setCabinSelector(FieldSelector fieldSelector) {
        k_2.e(fieldSelector, "<set-?>");
        this.cabinSelector = fieldSelector;
    }

    @Override
    public LinearLayout getCabinHolder() {
        LinearLayout cabinHolder = this.cabinHolder;
        if (cabinHolder == null) {
            k_2.q("cabinHolder");
        }
        return cabinHolder;
    }

    @Override
    public FrameLayout getFlexDateContainer() {
        FrameLayout frameLayout = this.flexDateContainer;
        if (frameLayout == null) {
            k_2.q("flexDateContainer");
        }
        return frameLayout;
    }

    @Override
    public RelativeLayout getMainContainer() {
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout == null) {
            k_2.q("mainContainer");
        }
        return relativeLayout;
    }

    @Override
    public void setRecentSearchDialog(RecentSearchDialog recentSearchDialog) {
        k_2.e(recentSearchDialog, "<set-?>");
        this.recentSearchDialog = recentSearchDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that carry no intent skip the presenter and reach only the superclass. Results
        // with an intent reach the presenter before super.
        if (intent != null) {
            SearchPresenter searchPresenter = this.searchPresenter;
            if (searchPresenter != null) {
                // The presenter takes the result code before the request code.
                searchPresenter.onActivityResult(resultCode, requestCode, intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public MilesFieldSelector getMilesAndCashSelector() {
        MilesFieldSelector milesFieldSelector = this.milesAndCashSelector;
        if (milesFieldSelector == null) {
            k_2.q("milesAndCashSelector");
        }
        return milesFieldSelector;
    }

    @Override
    public TextView getPaymentsTitle() {
        TextView paymentsTitle = this.paymentsTitle;
        if (paymentsTitle == null) {
            k_2.q("paymentsTitle");
        }
        return paymentsTitle;
    }

    @Override
    public void setMilesAndCashHolder(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.milesAndCashHolder = linearLayout;
    }

    @Override
    public TextView getMilesAndCashTitle() {
        TextView milesAndCashTitle = this.milesAndCashTitle;
        if (milesAndCashTitle == null) {
            k_2.q("milesAndCashTitle");
        }
        return milesAndCashTitle;
    }

    @Override
    public void setCabinHolder(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.cabinHolder = linearLayout;
    }

    @Override
    public void setFooterModel(CalendarDialogFragment calendarDialogFragment) {
        this.analytics = calendarDialogFragment;
    }

    @Override
    public void setPaymentsHolder(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.paymentsHolder = linearLayout;
    }

    @Override
    public void setPaymentsSelector(PaymentsFieldSelector paymentsFieldSelector) {
        k_2.e(paymentsFieldSelector, "<set-?>");
        this.paymentsSelector = paymentsFieldSelector;
    }

    @Override
    public void setMainContainer(RelativeLayout relativeLayout) {
        k_2.e(relativeLayout, "<set-?>");
        this.mainContainer = relativeLayout;
    }

    @Override
    public void setCabinTitle(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.cabinTitle = textView;
    }

    @Override
    public void setMilesAndCashSelector(MilesFieldSelector milesFieldSelector) {
        k_2.e(milesFieldSelector, "<set-?>");
        this.milesAndCashSelector = milesFieldSelector;
    }

    /**
     * Forwards to the presenter's onPause after the superclass call. This is a no-op until
     * onViewCreated has built the presenter.
     */
    @Override
    public void f5() {
        super.f5();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onPause();
        }
    }

    @Override
    public void setPageHeader(PageHeader pageHeader) {
        k_2.e(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    @Override
    public void setSelectorContainer(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.selectorContainer = linearLayout;
    }

    @Override
    public void setPassengerHolder(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.passengerHolder = linearLayout;
    }

    @Override
    public FrameLayout getCurrencyPrefContainer() {
        FrameLayout frameLayout = this.currencyPrefContainer;
        if (frameLayout == null) {
            k_2.q("currencyPrefContainer");
        }
        return frameLayout;
    }

    @Override
    public TextView getPassengerTitle() {
        TextView textView = this.passengerTitle;
        if (textView == null) {
            k_2.q("passengerTitle");
        }
        return textView;
    }

    @Override
    public void setMilesAndCashTitle(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.milesAndCashTitle = textView;
    }

    @Override
    public void setFlexibleDateSwitch(ToggleView toggleView) {
        k_2.e(toggleView, "<set-?>");
        this.flexibleDateSwitch = toggleView;
    }

    @Override
    public void setScrollViewContainer(LinearLayout linearLayout) {
        k_2.e(linearLayout, "<set-?>");
        this.scrollViewContainer = linearLayout;
    }

    @Override
    public void setScrollView(NestedScrollView nestedScrollView) {
        k_2.e(nestedScrollView, "<set-?>");
        this.scrollView = nestedScrollView;
    }

    @Override
    public void setPaymentsTitle(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.paymentsTitle = textView;
    }

    @Override
    public void setFlexDateContainer(FrameLayout frameLayout) {
        k_2.e(frameLayout, "<set-?>");
        this.flexDateContainer = frameLayout;
    }

    @Override
    public void setPromoCodeInput(TextInput textInput) {
        k_2.e(textInput, "<set-?>");
        this.promoCodeInput = textInput;
    }

    @Override
    public void setPassengerTitle(TextView textView) {
        k_2.e(textView, "<set-?>");
        this.passengerTitle = textView;
    }

    /**
     * Forwards to the presenter's onStop after the superclass call. This is a no-op while no
     * presenter exists.
     */
    @Override
    public void h5() {
        super.h5();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onStop();
        }
    }

    /**
     * Forwards to the presenter's onDestroyView after the superclass call. The widget fields keep
     * their views afterwards.
     */
    @Override
    public void i5() {
        super.i5();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onDestroyView();
        }
    }

    /**
     * Copies every widget out of the binding into its field, then builds the presenter. Keep that
     * order, because the presenter gets this fragment as its view and any getter reached before
     * its field is set goes to k_2.q.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        this.selfFragment = this;
        RelativeLayout mainContainer = getBinding().mainContainer;
        k_2.d(mainContainer, "binding.mainContainer");
        setMainContainer(mainContainer);
        PageHeader pageHeader = getBinding().pageHeader;
        k_2.d(pageHeader, "binding.pageHeader");
        setPageHeader(pageHeader);
        TabView tabView = getBinding().tabView;
        k_2.d(tabView, "binding.tabView");
        setTabView(tabView);
        TextView passengerTitle = getBinding().passengerTitle;
        k_2.d(passengerTitle, "binding.passengerTitle");
        setPassengerTitle(passengerTitle);
        TextView cabinTitle = getBinding().cabinTitle;
        k_2.d(cabinTitle, "binding.cabinTitle");
        setCabinTitle(cabinTitle);
        // binding.airportSelector is an AirportSelector stored through
        // setAirportSelector(AirportSelector2). This compiles only while AirportSelector stays
        // assignable to AirportSelector2.
        AirportSelector airportSelector = getBinding().airportSelector;
        k_2.d(airportSelector, "binding.airportSelector");
        setAirportSelector(airportSelector);
        DateSelector dateSelector = getBinding().dateSelector;
        k_2.d(dateSelector, "binding.dateSelector");
        setDateSelector(dateSelector);
        FieldSelector passengerSelector = getBinding().passengerSelector;
        k_2.d(passengerSelector, "binding.passengerSelector");
        setPassengerSelector(passengerSelector);
        FieldSelector cabinSelector = getBinding().cabinSelector;
        k_2.d(cabinSelector, "binding.cabinSelector");
        setCabinSelector(cabinSelector);
        // The layout ids flexSwitch and currencySwitch feed the fields flexibleDateSwitch and
        // currencyPreferenceSwitch. The names differ, so renaming one side does not rename the
        // other.
        ToggleView flexSwitch = getBinding().flexSwitch;
        k_2.d(flexSwitch, "binding.flexSwitch");
        setFlexibleDateSwitch(flexSwitch);
        ToggleView currencySwitch = getBinding().currencySwitch;
        k_2.d(currencySwitch, "binding.currencySwitch");
        setCurrencyPreferenceSwitch(currencySwitch);
        ActionButton searchButton = getBinding().searchButton;
        k_2.d(searchButton, "binding.searchButton");
        setSearchButton(searchButton);
        LinearLayout cabinHolder = getBinding().cabinHolder;
        k_2.d(cabinHolder, "binding.cabinHolder");
        setCabinHolder(cabinHolder);
        TextView milesAndCashTitle = getBinding().milesAndCashTitle;
        k_2.d(milesAndCashTitle, "binding.milesAndCashTitle");
        setMilesAndCashTitle(milesAndCashTitle);
        LinearLayout milesAndCashHolder = getBinding().milesAndCashHolder;
        k_2.d(milesAndCashHolder, "binding.milesAndCashHolder");
        setMilesAndCashHolder(milesAndCashHolder);
        MilesFieldSelector milesAndCashSelector = getBinding().milesAndCashSelector;
        k_2.d(milesAndCashSelector, "binding.milesAndCashSelector");
        setMilesAndCashSelector(milesAndCashSelector);
        LinearLayout paymentsHolder = getBinding().paymentsHolder;
        k_2.d(paymentsHolder, "binding.paymentsHolder");
        setPaymentsHolder(paymentsHolder);
        PaymentsFieldSelector paymentsSelector = getBinding().paymentsSelector;
        k_2.d(paymentsSelector, "binding.paymentsSelector");
        setPaymentsSelector(paymentsSelector);
        // The layout id is paymentTitle, singular, while the field is paymentsTitle.
        TextView paymentTitle = getBinding().paymentTitle;
        k_2.d(paymentTitle, "binding.paymentTitle");
        setPaymentsTitle(paymentTitle);
        TextInput corporateCodeInput = getBinding().corporateCodeInput;
        k_2.d(corporateCodeInput, "binding.corporateCodeInput");
        setCorporateCodeInput(corporateCodeInput);
        TextInput promoCodeInput = getBinding().promoCodeInput;
        k_2.d(promoCodeInput, "binding.promoCodeInput");
        setPromoCodeInput(promoCodeInput);
        NestedScrollView scrollView = getBinding().scrollView;
        k_2.d(scrollView, "binding.scrollView");
        setScrollView(scrollView);
        LinearLayout scrollViewContainer = getBinding().scrollViewContainer;
        k_2.d(scrollViewContainer, "binding.scrollViewContainer");
        setScrollViewContainer(scrollViewContainer);
        LinearLayout selectorContainer = getBinding().selectorContainer;
        k_2.d(selectorContainer, "binding.selectorContainer");
        setSelectorContainer(selectorContainer);
        LinearLayout passengerHolder = getBinding().passengerHolder;
        k_2.d(passengerHolder, "binding.passengerHolder");
        setPassengerHolder(passengerHolder);
        FrameLayout flexDateContainer = getBinding().flexDateContainer;
        k_2.d(flexDateContainer, "binding.flexDateContainer");
        setFlexDateContainer(flexDateContainer);
        FrameLayout currencyPrefContainer = getBinding().currencyPrefContainer;
        k_2.d(currencyPrefContainer, "binding.currencyPrefContainer");
        setCurrencyPrefContainer(currencyPrefContainer);
        // A MultiCityView is stored in the MultiCityView2 field, which requires MultiCityView to
        // stay assignable to MultiCityView2.
        MultiCityView multiCityView = getBinding().multiCityView;
        k_2.d(multiCityView, "binding.multiCityView");
        setMultiCityView(multiCityView);
        // safeContext is set in onCreateView only when I3() returned non-null. Otherwise it is
        // still null here and its name goes to k_2.q.
        Context context = this.safeContext;
        if (context == null) {
            k_2.q("safeContext");
        }
        // The same fragment is passed for both of the last two constructor parameters. It must
        // come after all widget setters above.
        SearchPresenter searchPresenter = new SearchPresenter(context, this, this);
        this.searchPresenter = searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.initialize(G3());
        }
    }
}
