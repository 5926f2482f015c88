/*
 * A screen fragment that shows a search form and hands its logic to a SearchPresenter.
 * onCreateView inflates the view binding and keeps the context. onViewCreated copies each form
 * widget from the binding into a field that the SearchPageView getters expose, then builds and
 * initializes the presenter with this fragment as its view. After that, the resume, pause, stop,
 * destroy-view and activity-result callbacks are passed on to the presenter, and each one skips
 * when no presenter exists yet. Factory attaches a FragmentCallbacks before the fragment is shown,
 * and onActivityCreated uses it to register a fixed tag.
 */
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
import app.searchpage.ui.miles.MilesFieldPresenter;
import app.searchpage.ui.api.SearchPageView;
import app.client.core.search.recent.RecentSearchDialog;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.InputHelper;
import com.dalrotia.mdp.androidLibs.databinding.FragmentSearchPageBinding;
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

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts both as the Android fragment and as the SearchPageView the presenter reads and changes. It
 * also implements FragmentCallbacks, but its own registerTag and unregisterTag do nothing beyond a
 * null check.
 */
public final class SearchPageFragment extends Fragment implements FragmentCallbacks, SearchPageView {
    /**
     * The single Factory instance. It is the only route in this class that sets fragmentCallbacks
     * before the fragment is used.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Each public widget field below is null until onViewCreated or its setter assigns it. Its
     * getter throws on null instead of returning it, so a caller can never get a null widget from
     * a getter.
     */
    public TextInput promoCodeInput;
    public RecentSearchDialog recentSearchDialog;
    public RelativeLayout mainContainer;
    public NestedScrollView scrollView;
    public LinearLayout scrollViewContainer;
    public LinearLayout selectorContainer;
    public LinearLayout passengerHolder;
    public FrameLayout flexDateContainer;
    public FrameLayout currencyPrefContainer;
    public MultiCityView multiCityView;
    /**
     * loadingDialog has no null guard. It is assigned only from outside through setLoadingDialog
     * and read back as is, possibly null.
     */
    private LoadingDialog loadingDialog;
    /**
     * The callbacks stay null unless Factory.create or setFragmentCallbacks supplies them, and a
     * null value makes onActivityCreated skip tag registration.
     */
    private FragmentCallbacks fragmentCallbacks;
    private CalendarDialogFragment calendarDialog;
    /**
     * inputHelper is stored and returned without checks. Nothing in this class calls it, so its
     * use lies with whoever reads it through the view interface.
     */
    private InputHelper inputHelper;
    public MilesFieldPresenter milesFieldPresenter;
    /**
     * safeContext is captured in onCreateView and read once in onViewCreated to build the
     * presenter.
     */
    private Context safeContext;
    /**
     * Set to this fragment in onViewCreated.
     */
    private Fragment selfFragment;
    /**
     * binding holds the inflated layout from onCreateView on. Every widget field is copied out of
     * it in onViewCreated.
     */
    private FragmentSearchPageBinding binding;
    /**
     * searchPresenter stays null until the end of onViewCreated. Each lifecycle forwarder checks
     * it for null, so events that arrive before the view exists are dropped rather than crashing.
     */
    private SearchPresenter searchPresenter;
    public PageHeader pageHeader;
    public TabView tabView;
    public TextView passengerTitle;
    public LinearLayout cabinHolder;
    public TextView cabinTitle;
    public AirportSelector airportSelector;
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

    /**
     * Creates the fragment with its callbacks already attached.
     */
    public static final class Factory {
        /**
         * Private, so the only way to get a Factory is through the marker constructor, which the
         * Companion field uses.
         */
        private Factory() {
        }

        /**
         * The marker argument is ignored. Companion passes null, and the call simply delegates to
         * the private constructor.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets the callbacks before the fragment is attached, so onActivityCreated can register its
         * tag through them. A fragment made with plain new SearchPageFragment() has no callbacks.
         */
        public final SearchPageFragment create(FragmentCallbacks fragmentCallbacks) {
            // A null argument throws here, naming the parameter, before any fragment is created.
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            SearchPageFragment fragment = new SearchPageFragment();
            // No arguments bundle is set here, so getArguments() in onViewCreated returns null for
            // fragments built this way unless something else sets one.
            fragment.setFragmentCallbacks(fragmentCallbacks);
            return fragment;
        }
    }

    /**
     * binding is assigned only in onCreateView, so this accessor can be used only after that.
     * Before then it hands null to Intrinsics.checkNotNull.
     */
    private final FragmentSearchPageBinding getBinding() {
        FragmentSearchPageBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * calendarDialog is set only through setCalendarDialog and is returned without a check, so this
     * can be null.
     */
    @Override
    public CalendarDialogFragment getCalendarDialog() {
        return this.calendarDialog;
    }

    /**
     * Widget fields are filled in onViewCreated. Before that, this getter and the other widget
     * getters throw, naming the field.
     */
    @Override
    public FieldSelector getPassengerSelector() {
        FieldSelector passengerSelector = this.passengerSelector;
        if (passengerSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passengerSelector");
        }
        return passengerSelector;
    }

    /**
     * Nothing in this class assigns milesFieldPresenter except its setter, so the check below fires
     * until an outside caller sets it.
     */
    @Override
    public MilesFieldPresenter getMilesFieldPresenter() {
        MilesFieldPresenter milesPresenter = this.milesFieldPresenter;
        if (milesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("milesFieldPresenter");
        }
        return milesPresenter;
    }

    @Override
    public void setMilesFieldPresenter(MilesFieldPresenter milesPresenter) {
        // Every setter with this check rejects null and uses "<set-?>" as the name in the
        // exception. A field assigned through such a setter can therefore not be cleared back to
        // null by it.
        Intrinsics.checkNotNullParameter(milesPresenter, "<set-?>");
        this.milesFieldPresenter = milesPresenter;
    }

    /**
     * Returns the button copied from binding.searchButton in onViewCreated, or one given later
     * through setSearchButton.
     */
    @Override
    public ActionButton getSearchButton() {
        ActionButton searchButton = this.searchButton;
        if (searchButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchButton");
        }
        return searchButton;
    }

    @Override
    public void setSearchButton(ActionButton searchButton) {
        Intrinsics.checkNotNullParameter(searchButton, "<set-?>");
        this.searchButton = searchButton;
    }

    /**
     * This field is filled from the binding's flexSwitch, not from a binding property with the
     * same name.
     */
    @Override
    public ToggleView getFlexibleDateSwitch() {
        ToggleView flexibleDateSwitch = this.flexibleDateSwitch;
        if (flexibleDateSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flexibleDateSwitch");
        }
        return flexibleDateSwitch;
    }

    /**
     * Stores nothing. The tag is only checked for null.
     */
    @Override
    public void registerTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * loadingDialog is set only through setLoadingDialog and is returned unchecked, so this can
     * be null.
     */
    @Override
    public LoadingDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    /**
     * Like milesFieldPresenter, recentSearchDialog is never filled from the binding. Only its
     * setter assigns it.
     */
    @Override
    public RecentSearchDialog getRecentSearchDialog() {
        RecentSearchDialog recentSearchDialog = this.recentSearchDialog;
        if (recentSearchDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentSearchDialog");
        }
        return recentSearchDialog;
    }

    /**
     * Returns null for a fragment built without Factory.create or setFragmentCallbacks.
     * onActivityCreated checks for this case.
     */
    @Override
    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    /**
     * Filled from binding.corporateCodeInput during onViewCreated.
     */
    @Override
    public TextInput getCorporateCodeInput() {
        TextInput corporateCodeInput = this.corporateCodeInput;
        if (corporateCodeInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("corporateCodeInput");
        }
        return corporateCodeInput;
    }

    /**
     * Filled from binding.cabinSelector. Before onViewCreated, a call throws naming cabinSelector.
     */
    @Override
    public FieldSelector getCabinSelector() {
        FieldSelector cabinSelector = this.cabinSelector;
        if (cabinSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinSelector");
        }
        return cabinSelector;
    }

    /**
     * The scroll view from the binding. Like every widget getter here, it throws if read before
     * onViewCreated has run.
     */
    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView view = this.scrollView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        }
        return view;
    }

    /**
     * Filled from binding.milesAndCashHolder during onViewCreated.
     */
    @Override
    public LinearLayout getMilesAndCashHolder() {
        LinearLayout milesAndCashHolder = this.milesAndCashHolder;
        if (milesAndCashHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("milesAndCashHolder");
        }
        return milesAndCashHolder;
    }

    @Override
    public void setCorporateCodeInput(TextInput corporateCodeInput) {
        Intrinsics.checkNotNullParameter(corporateCodeInput, "<set-?>");
        this.corporateCodeInput = corporateCodeInput;
    }

    /**
     * Stores nothing. The tag is only checked for null.
     */
    @Override
    public void unregisterTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * Filled from binding.airportSelector during onViewCreated.
     */
    @Override
    public AirportSelector getAirportSelector() {
        AirportSelector airportSelector = this.airportSelector;
        if (airportSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("airportSelector");
        }
        return airportSelector;
    }

    @Override
    public void setAirportSelector(AirportSelector airportSelector) {
        Intrinsics.checkNotNullParameter(airportSelector, "<set-?>");
        this.airportSelector = airportSelector;
    }

    /**
     * Filled from binding.dateSelector during onViewCreated.
     */
    @Override
    public DateSelector getDateSelector() {
        DateSelector dateSelector = this.dateSelector;
        if (dateSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateSelector");
        }
        return dateSelector;
    }

    @Override
    public void setDateSelector(DateSelector dateSelector) {
        Intrinsics.checkNotNullParameter(dateSelector, "<set-?>");
        this.dateSelector = dateSelector;
    }

    @Override
    public void setPassengerSelector(FieldSelector passengerSelector) {
        Intrinsics.checkNotNullParameter(passengerSelector, "<set-?>");
        this.passengerSelector = passengerSelector;
    }

    /**
     * Filled from binding.promoCodeInput during onViewCreated.
     */
    @Override
    public TextInput getPromoCodeInput() {
        TextInput input = this.promoCodeInput;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promoCodeInput");
        }
        return input;
    }

    /**
     * Unlike the widget setters, this accepts null. Passing null turns off tag registration in
     * onActivityCreated.
     */
    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    /**
     * Accepts null without a check, and getInputHelper then returns null.
     */
    @Override
    public void setInputHelper(InputHelper inputHelper) {
        this.inputHelper = inputHelper;
    }

    /**
     * The parent's work runs first. The fixed tag "search_page_fragment" is then registered only
     * when callbacks exist, and this is the only tag this class registers.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentCallbacks callbacks = getFragmentCallbacks();
        if (callbacks != null) {
            callbacks.registerTag("search_page_fragment");
        }
    }

    /**
     * Inflates the layout and returns its root. No widget fields are assigned here; that happens
     * in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The context is kept for onViewCreated, which builds the presenter with it. A null from
        // getContext() leaves safeContext as it was.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.safeContext = context;
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Passing true would attach it twice.
        this.binding = FragmentSearchPageBinding.inflate(layoutInflater, viewGroup, false);
        // getBinding is safe to call here because binding was assigned on the line above.
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Accepts only a non-null container, which getCurrencyPrefContainer then returns.
     */
    @Override
    public void setCurrencyPrefContainer(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.currencyPrefContainer = frameLayout;
    }

    /**
     * This field is filled from the binding's currencySwitch during onViewCreated.
     */
    @Override
    public ToggleView getCurrencyPreferenceSwitch() {
        ToggleView currencyPreferenceSwitch = this.currencyPreferenceSwitch;
        if (currencyPreferenceSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyPreferenceSwitch");
        }
        return currencyPreferenceSwitch;
    }

    @Override
    public void setCurrencyPreferenceSwitch(ToggleView currencyPreferenceSwitch) {
        Intrinsics.checkNotNullParameter(currencyPreferenceSwitch, "<set-?>");
        this.currencyPreferenceSwitch = currencyPreferenceSwitch;
    }

    /**
     * Filled from binding.paymentsSelector during onViewCreated.
     */
    @Override
    public PaymentsFieldSelector getPaymentsSelector() {
        PaymentsFieldSelector paymentsSelector = this.paymentsSelector;
        if (paymentsSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentsSelector");
        }
        return paymentsSelector;
    }

    /**
     * super runs before the presenter, so the fragment is already resumed when the presenter
     * reacts. With no presenter yet, nothing further happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onResume();
        }
    }

    /**
     * Filled from binding.tabView during onViewCreated.
     */
    @Override
    public TabView getTabView() {
        TabView tabView = this.tabView;
        if (tabView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabView");
        }
        return tabView;
    }

    @Override
    public void setTabView(TabView tabView) {
        Intrinsics.checkNotNullParameter(tabView, "<set-?>");
        this.tabView = tabView;
    }

    /**
     * Filled from binding.cabinTitle during onViewCreated.
     */
    @Override
    public TextView getCabinTitle() {
        TextView cabinTitle = this.cabinTitle;
        if (cabinTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinTitle");
        }
        return cabinTitle;
    }

    /**
     * Accepts null. getLoadingDialog then returns that null unchanged, so callers must check it.
     */
    @Override
    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Filled from binding.multiCityView during onViewCreated.
     */
    @Override
    public MultiCityView getMultiCityView() {
        MultiCityView multiCityView = this.multiCityView;
        if (multiCityView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("multiCityView");
        }
        return multiCityView;
    }

    @Override
    public void setMultiCityView(MultiCityView multiCityView) {
        Intrinsics.checkNotNullParameter(multiCityView, "<set-?>");
        this.multiCityView = multiCityView;
    }

    /**
     * Returns the value last passed to setInputHelper. This is null if the setter was never called
     * or was given null.
     */
    @Override
    public InputHelper getInputHelper() {
        return this.inputHelper;
    }

    /**
     * Filled from binding.pageHeader during onViewCreated.
     */
    @Override
    public PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        }
        return pageHeader;
    }

    /**
     * Filled from binding.paymentsHolder during onViewCreated.
     */
    @Override
    public LinearLayout getPaymentsHolder() {
        LinearLayout paymentsHolder = this.paymentsHolder;
        if (paymentsHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentsHolder");
        }
        return paymentsHolder;
    }

    @Override
    public void setCabinSelector(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.cabinSelector = fieldSelector;
    }

    /**
     * Filled from binding.cabinHolder during onViewCreated.
     */
    @Override
    public LinearLayout getCabinHolder() {
        LinearLayout cabinHolder = this.cabinHolder;
        if (cabinHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cabinHolder");
        }
        return cabinHolder;
    }

    /**
     * Filled from binding.flexDateContainer during onViewCreated.
     */
    @Override
    public FrameLayout getFlexDateContainer() {
        FrameLayout frameLayout = this.flexDateContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flexDateContainer");
        }
        return frameLayout;
    }

    /**
     * Filled from the binding's mainContainer property during onViewCreated.
     */
    @Override
    public RelativeLayout getMainContainer() {
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
        }
        return relativeLayout;
    }

    @Override
    public void setRecentSearchDialog(RecentSearchDialog recentSearchDialog) {
        Intrinsics.checkNotNullParameter(recentSearchDialog, "<set-?>");
        this.recentSearchDialog = recentSearchDialog;
    }

    /**
     * A result reaches the presenter only when it carries an Intent and a presenter exists, so
     * results with no data go nowhere. super is called afterwards in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            SearchPresenter searchPresenter = this.searchPresenter;
            if (searchPresenter != null) {
                // The presenter takes the result code before the request code.
                searchPresenter.onActivityResult(resultCode, requestCode, intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Filled from binding.milesAndCashSelector during onViewCreated.
     */
    @Override
    public MilesFieldSelector getMilesAndCashSelector() {
        MilesFieldSelector milesFieldSelector = this.milesAndCashSelector;
        if (milesFieldSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("milesAndCashSelector");
        }
        return milesFieldSelector;
    }

    /**
     * This field is filled from the binding's paymentTitle, which has no s in its name.
     */
    @Override
    public TextView getPaymentsTitle() {
        TextView paymentsTitle = this.paymentsTitle;
        if (paymentsTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentsTitle");
        }
        return paymentsTitle;
    }

    @Override
    public void setMilesAndCashHolder(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.milesAndCashHolder = linearLayout;
    }

    @Override
    public TextView getMilesAndCashTitle() {
        TextView milesAndCashTitle = this.milesAndCashTitle;
        if (milesAndCashTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("milesAndCashTitle");
        }
        return milesAndCashTitle;
    }

    @Override
    public void setCabinHolder(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.cabinHolder = linearLayout;
    }

    /**
     * Accepts null with no check, and getCalendarDialog returns whatever was stored last.
     */
    @Override
    public void setCalendarDialog(CalendarDialogFragment calendarDialogFragment) {
        this.calendarDialog = calendarDialogFragment;
    }

    @Override
    public void setPaymentsHolder(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.paymentsHolder = linearLayout;
    }

    @Override
    public void setPaymentsSelector(PaymentsFieldSelector paymentsFieldSelector) {
        Intrinsics.checkNotNullParameter(paymentsFieldSelector, "<set-?>");
        this.paymentsSelector = paymentsFieldSelector;
    }

    @Override
    public void setMainContainer(RelativeLayout relativeLayout) {
        Intrinsics.checkNotNullParameter(relativeLayout, "<set-?>");
        this.mainContainer = relativeLayout;
    }

    @Override
    public void setCabinTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cabinTitle = textView;
    }

    @Override
    public void setMilesAndCashSelector(MilesFieldSelector milesFieldSelector) {
        Intrinsics.checkNotNullParameter(milesFieldSelector, "<set-?>");
        this.milesAndCashSelector = milesFieldSelector;
    }

    /**
     * super runs first, then the presenter is paused if one exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onPause();
        }
    }

    @Override
    public void setPageHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    @Override
    public void setSelectorContainer(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.selectorContainer = linearLayout;
    }

    @Override
    public void setPassengerHolder(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.passengerHolder = linearLayout;
    }

    /**
     * Filled from binding.currencyPrefContainer during onViewCreated.
     */
    @Override
    public FrameLayout getCurrencyPrefContainer() {
        FrameLayout frameLayout = this.currencyPrefContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currencyPrefContainer");
        }
        return frameLayout;
    }

    /**
     * Filled from binding.passengerTitle during onViewCreated.
     */
    @Override
    public TextView getPassengerTitle() {
        TextView textView = this.passengerTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passengerTitle");
        }
        return textView;
    }

    @Override
    public void setMilesAndCashTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.milesAndCashTitle = textView;
    }

    @Override
    public void setFlexibleDateSwitch(ToggleView toggleView) {
        Intrinsics.checkNotNullParameter(toggleView, "<set-?>");
        this.flexibleDateSwitch = toggleView;
    }

    @Override
    public void setScrollViewContainer(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.scrollViewContainer = linearLayout;
    }

    @Override
    public void setScrollView(NestedScrollView nestedScrollView) {
        Intrinsics.checkNotNullParameter(nestedScrollView, "<set-?>");
        this.scrollView = nestedScrollView;
    }

    @Override
    public void setPaymentsTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.paymentsTitle = textView;
    }

    @Override
    public void setFlexDateContainer(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.flexDateContainer = frameLayout;
    }

    @Override
    public void setPromoCodeInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.promoCodeInput = textInput;
    }

    @Override
    public void setPassengerTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.passengerTitle = textView;
    }

    /**
     * super runs first, then the presenter is stopped if one exists.
     */
    @Override
    public void onStop() {
        super.onStop();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onStop();
        }
    }

    /**
     * super runs first, then the presenter is told. The widget fields and the presenter field are
     * not cleared here, so they keep pointing at the old views until the next onViewCreated
     * overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SearchPresenter searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.onDestroyView();
        }
    }

    /**
     * Copies every widget out of the binding into its field, then builds the presenter. Keep that
     * order, because the presenter gets this fragment as its view and any getter reached before
     * its field is set throws.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Stores this fragment in selfFragment before any widget is copied.
        this.selfFragment = this;
        // Each block below does the same three steps. It reads one binding property, throws naming
        // that property if it is null, and stores the widget through its setter, whose own null
        // check passes once the first check has.
        RelativeLayout mainContainer = getBinding().mainContainer;
        Intrinsics.checkNotNullExpressionValue(mainContainer, "binding.mainContainer");
        setMainContainer(mainContainer);
        PageHeader pageHeader = getBinding().pageHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeader, "binding.pageHeader");
        setPageHeader(pageHeader);
        TabView tabView = getBinding().tabView;
        Intrinsics.checkNotNullExpressionValue(tabView, "binding.tabView");
        setTabView(tabView);
        TextView passengerTitle = getBinding().passengerTitle;
        Intrinsics.checkNotNullExpressionValue(passengerTitle, "binding.passengerTitle");
        setPassengerTitle(passengerTitle);
        TextView cabinTitle = getBinding().cabinTitle;
        Intrinsics.checkNotNullExpressionValue(cabinTitle, "binding.cabinTitle");
        setCabinTitle(cabinTitle);
        AirportSelector airportSelector = getBinding().airportSelector;
        Intrinsics.checkNotNullExpressionValue(airportSelector, "binding.airportSelector");
        setAirportSelector(airportSelector);
        DateSelector dateSelector = getBinding().dateSelector;
        Intrinsics.checkNotNullExpressionValue(dateSelector, "binding.dateSelector");
        setDateSelector(dateSelector);
        FieldSelector passengerSelector = getBinding().passengerSelector;
        Intrinsics.checkNotNullExpressionValue(passengerSelector, "binding.passengerSelector");
        setPassengerSelector(passengerSelector);
        FieldSelector cabinSelector = getBinding().cabinSelector;
        Intrinsics.checkNotNullExpressionValue(cabinSelector, "binding.cabinSelector");
        setCabinSelector(cabinSelector);
        // The binding calls this toggle flexSwitch, and it is stored as flexibleDateSwitch.
        ToggleView flexSwitch = getBinding().flexSwitch;
        Intrinsics.checkNotNullExpressionValue(flexSwitch, "binding.flexSwitch");
        setFlexibleDateSwitch(flexSwitch);
        // currencySwitch is stored as currencyPreferenceSwitch.
        ToggleView currencySwitch = getBinding().currencySwitch;
        Intrinsics.checkNotNullExpressionValue(currencySwitch, "binding.currencySwitch");
        setCurrencyPreferenceSwitch(currencySwitch);
        ActionButton searchButton = getBinding().searchButton;
        Intrinsics.checkNotNullExpressionValue(searchButton, "binding.searchButton");
        setSearchButton(searchButton);
        LinearLayout cabinHolder = getBinding().cabinHolder;
        Intrinsics.checkNotNullExpressionValue(cabinHolder, "binding.cabinHolder");
        setCabinHolder(cabinHolder);
        TextView milesAndCashTitle = getBinding().milesAndCashTitle;
        Intrinsics.checkNotNullExpressionValue(milesAndCashTitle, "binding.milesAndCashTitle");
        setMilesAndCashTitle(milesAndCashTitle);
        LinearLayout milesAndCashHolder = getBinding().milesAndCashHolder;
        Intrinsics.checkNotNullExpressionValue(milesAndCashHolder, "binding.milesAndCashHolder");
        setMilesAndCashHolder(milesAndCashHolder);
        MilesFieldSelector milesAndCashSelector = getBinding().milesAndCashSelector;
        Intrinsics.checkNotNullExpressionValue(milesAndCashSelector, "binding.milesAndCashSelector");
        setMilesAndCashSelector(milesAndCashSelector);
        LinearLayout paymentsHolder = getBinding().paymentsHolder;
        Intrinsics.checkNotNullExpressionValue(paymentsHolder, "binding.paymentsHolder");
        setPaymentsHolder(paymentsHolder);
        PaymentsFieldSelector paymentsSelector = getBinding().paymentsSelector;
        Intrinsics.checkNotNullExpressionValue(paymentsSelector, "binding.paymentsSelector");
        setPaymentsSelector(paymentsSelector);
        // paymentTitle from the binding becomes paymentsTitle in this fragment.
        TextView paymentTitle = getBinding().paymentTitle;
        Intrinsics.checkNotNullExpressionValue(paymentTitle, "binding.paymentTitle");
        setPaymentsTitle(paymentTitle);
        TextInput corporateCodeInput = getBinding().corporateCodeInput;
        Intrinsics.checkNotNullExpressionValue(corporateCodeInput, "binding.corporateCodeInput");
        setCorporateCodeInput(corporateCodeInput);
        TextInput promoCodeInput = getBinding().promoCodeInput;
        Intrinsics.checkNotNullExpressionValue(promoCodeInput, "binding.promoCodeInput");
        setPromoCodeInput(promoCodeInput);
        NestedScrollView scrollView = getBinding().scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
        setScrollView(scrollView);
        LinearLayout scrollViewContainer = getBinding().scrollViewContainer;
        Intrinsics.checkNotNullExpressionValue(scrollViewContainer, "binding.scrollViewContainer");
        setScrollViewContainer(scrollViewContainer);
        LinearLayout selectorContainer = getBinding().selectorContainer;
        Intrinsics.checkNotNullExpressionValue(selectorContainer, "binding.selectorContainer");
        setSelectorContainer(selectorContainer);
        LinearLayout passengerHolder = getBinding().passengerHolder;
        Intrinsics.checkNotNullExpressionValue(passengerHolder, "binding.passengerHolder");
        setPassengerHolder(passengerHolder);
        FrameLayout flexDateContainer = getBinding().flexDateContainer;
        Intrinsics.checkNotNullExpressionValue(flexDateContainer, "binding.flexDateContainer");
        setFlexDateContainer(flexDateContainer);
        FrameLayout currencyPrefContainer = getBinding().currencyPrefContainer;
        Intrinsics.checkNotNullExpressionValue(currencyPrefContainer, "binding.currencyPrefContainer");
        setCurrencyPrefContainer(currencyPrefContainer);
        // multiCityView is the last widget copied. After this line every widget getter returns a
        // value instead of throwing.
        MultiCityView multiCityView = getBinding().multiCityView;
        Intrinsics.checkNotNullExpressionValue(multiCityView, "binding.multiCityView");
        setMultiCityView(multiCityView);
        // safeContext is set in onCreateView only when getContext() returned non-null. Otherwise it is
        // still null here and the check below throws, naming it.
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        // The presenter is built only once all widget fields are set. This fragment is passed as
        // both of the last two arguments.
        SearchPresenter searchPresenter = new SearchPresenter(context, this, this);
        this.searchPresenter = searchPresenter;
        if (searchPresenter != null) {
            // getArguments() may be null here, for example for fragments made by Factory.create,
            // which sets no bundle. The presenter receives it as is.
            searchPresenter.initialize(getArguments());
        }
    }
}
