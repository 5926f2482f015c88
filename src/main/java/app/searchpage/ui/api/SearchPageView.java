/*
 * Accessor contract for the search page's widgets, containers, dialogs and helpers, so that
 * collaborators such as MilesFieldPresenter can reach the views without knowing the concrete
 * screen. Whoever builds the page passes each piece in through a setter, and consumers read it
 * back through the matching getter. MilesFieldPresenter keeps the view it is given, and the view
 * stores that presenter through setMilesFieldPresenter, so the two refer to each other.
 */
package app.searchpage.ui.api;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.dialog.keys.LoadingDialog;
import app.zallario.calendar.CalendarDialogFragment;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.client.core.search.recent.RecentSearchDialog;
import app.searchpage.ui.miles.MilesFieldPresenter;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.InputHelper;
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

/**
 * Holds the search page's views and helpers. MilesFieldPresenter reads getSearchButton and
 * getMilesAndCashSelector on every non-null balance state, so both must be set before the presenter is
 * registered.
 */
public interface SearchPageView {
    AirportSelector getAirportSelector();
    LinearLayout getCabinHolder();
    FieldSelector getCabinSelector();
    TextView getCabinTitle();
    FragmentCallbacks getFragmentCallbacks();
    TextInput getCorporateCodeInput();
    FrameLayout getCurrencyPrefContainer();
    ToggleView getCurrencyPreferenceSwitch();
    DateSelector getDateSelector();
    FrameLayout getFlexDateContainer();
    ToggleView getFlexibleDateSwitch();
    CalendarDialogFragment getCalendarDialog();
    InputHelper getInputHelper();
    RelativeLayout getMainContainer();
    LinearLayout getMilesAndCashHolder();
    /**
     * MilesFieldPresenter shows this selector's progress bar on loading states under miles or
     * miles-and-cash payment and hides it on finished ones. It then rewrites the text so that it
     * ends with the stored MILES value in parentheses: with "Miles (1200)" shown and "900" stored,
     * the text up to the first "(" is kept, giving "Miles (900)"; with "Miles" and no "(", the
     * whole text is kept, giving "Miles(900)".
     */
    MilesFieldSelector getMilesAndCashSelector();
    TextView getMilesAndCashTitle();
    MultiCityView getMultiCityView();
    PageHeader getPageHeader();
    FieldSelector getPassengerSelector();
    TextView getPassengerTitle();
    LinearLayout getPaymentsHolder();
    PaymentsFieldSelector getPaymentsSelector();
    TextView getPaymentsTitle();
    TextInput getPromoCodeInput();
    RecentSearchDialog getRecentSearchDialog();
    NestedScrollView getScrollView();
    /**
     * MilesFieldPresenter changes only this button's alpha on each non-null state. It sets 0.5
     * when the stored MILES string is exactly "0", the disableSearchForZeroMiles config value is
     * true and payment is by miles, and 1.0 otherwise.
     */
    ActionButton getSearchButton();
    LoadingDialog getLoadingDialog();
    /**
     * Returns the presenter last stored through setMilesFieldPresenter; that presenter's register
     * and unregister add it to and remove it from the EventBus.
     */
    MilesFieldPresenter getMilesFieldPresenter();
    TabView getTabView();
    void setMilesFieldPresenter(MilesFieldPresenter milesPresenter);
    void setSearchButton(ActionButton searchButton);
    void setCorporateCodeInput(TextInput corporateCodeInput);
    void setAirportSelector(AirportSelector airportSelector);
    void setDateSelector(DateSelector dateSelector);
    void setPassengerSelector(FieldSelector passengerSelector);
    void setInputHelper(InputHelper inputHelper);
    void setCurrencyPrefContainer(FrameLayout frameLayout);
    void setCurrencyPreferenceSwitch(ToggleView currencyPreferenceSwitch);
    void setTabView(TabView tabView);
    void setLoadingDialog(LoadingDialog loadingDialog);
    void setMultiCityView(MultiCityView multiCityView);
    void setCabinSelector(FieldSelector fieldSelector);
    void setRecentSearchDialog(RecentSearchDialog recentSearchDialog);
    void setMilesAndCashHolder(LinearLayout linearLayout);
    void setCabinHolder(LinearLayout linearLayout);
    void setCalendarDialog(CalendarDialogFragment calendarDialogFragment);
    void setPaymentsHolder(LinearLayout linearLayout);
    void setPaymentsSelector(PaymentsFieldSelector paymentsFieldSelector);
    void setMainContainer(RelativeLayout relativeLayout);
    void setCabinTitle(TextView textView);
    void setMilesAndCashSelector(MilesFieldSelector milesFieldSelector);
    void setPageHeader(PageHeader pageHeader);
    /**
     * The selector, passenger and scroll view containers are only passed in, because this
     * interface offers no getters for them.
     */
    void setSelectorContainer(LinearLayout linearLayout);
    void setPassengerHolder(LinearLayout linearLayout);
    void setMilesAndCashTitle(TextView textView);
    void setFlexibleDateSwitch(ToggleView toggleView);
    void setScrollViewContainer(LinearLayout linearLayout);
    void setScrollView(NestedScrollView nestedScrollView);
    void setPaymentsTitle(TextView textView);
    void setFlexDateContainer(FrameLayout frameLayout);
    void setPromoCodeInput(TextInput textInput);
    void setPassengerTitle(TextView textView);
}
