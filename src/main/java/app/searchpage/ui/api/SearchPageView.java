package app.searchpage.ui.api;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.dialog.keys.LoadingDialog;
import app.zallario.calendar.CalendarDialogFragment;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.searchpage.recent.RecentSearchDialog;
import app.searchpage.ui.miles.MilesPresenter;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.InputHelper;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView2;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector2;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

/**
 * Holds the search page's views and helpers. MilesFieldPresenter reads getPrimaryButton and
 * getMilesSelector on every non-null balance state, so both must be set before the presenter is
 * registered.
 */
public interface SearchPageView {
    AirportSelector2 getAirportSelector();
    CalendarDialogFragment getFooterModel();
    FieldSelector getDestinationSelector();
    FrameLayout getFrameContainer();
    FrameLayout getMainFrame();
    MultiCityView2 getMultiCityView();
    DateSelector getDateSelector();
    FragmentCallbacks getConfigModel();
    FieldSelector getOriginSelector();
    InputHelper getInputHelper();
    LinearLayout getBottomLayout();
    LinearLayout getContentLayout();
    LinearLayout getRootLayout();
    LoadingDialog getSearchState();
    MilesPresenter getMilesPresenter();
    NestedScrollView getScrollView();
    PageHeader getPageHeader();
    RecentSearchDialog getSearchModel();
    RelativeLayout getRelativeContainer();
    TextInput getFirstTextInput();
    TextInput getSecondTextInput();
    TabView getTabView();
    TextView getErrorView();
    TextView getHintView();
    TextView getLabelView();
    TextView getSubtitleView();
    /**
     * MilesFieldPresenter sets its alpha to 0.5 or 1.0 after every non-null miles balance state,
     * loading or finished.
     */
    ActionButton getPrimaryButton();
    ToggleView getFirstToggle();
    ToggleView getSecondToggle();
    PaymentsFieldSelector getPaymentsSelector();
    /**
     * Under miles or miles-and-cash payment, its text is rebuilt once loading ends, so it must
     * already hold text by then.
     */
    MilesFieldSelector getMilesSelector();
    void setAirportSelector(AirportSelector2 airportSelector);
    void setMilesPresenter(MilesPresenter presenter);
    void setScrollView(NestedScrollView scrollView);
    void setPageHeader(PageHeader pageHeader);
    void setSearchModel(RecentSearchDialog pageView);

    void setOriginSelector(FieldSelector fieldSelector);
    void setDestinationSelector(FieldSelector fieldSelector);
    void setDateSelector(DateSelector dateSelector);
    void setMultiCityView(MultiCityView2 multiCityView);
    void setFooterModel(CalendarDialogFragment dialog);
    void setInputHelper(InputHelper inputHelper);
    void setRootLayout(LinearLayout rootLayout);
    void setContentLayout(LinearLayout contentLayout);
    void setFrameContainer(FrameLayout frameContainer);
    void setRelativeContainer(RelativeLayout relativeContainer);
    void setBottomLayout(LinearLayout bottomLayout);
    void setSecondaryLayout(LinearLayout secondaryLayout);
    void setMainFrame(FrameLayout mainFrame);
    void setPrimaryLayout(LinearLayout primaryLayout);
    void setFooterLayout(LinearLayout footerLayout);
    void setSearchState(LoadingDialog state);
    void setFirstTextInput(TextInput textInput);
    void setSecondTextInput(TextInput textInput);
    void setTabView(TabView tabView);
    void setErrorView(TextView textView);
    void setHintView(TextView textView);
    void setHeaderTitle(TextView textView);
    void setLabelView(TextView textView);
    void setPrimaryButton(ActionButton primaryButton);
    void setFirstToggle(ToggleView toggleView);
    void setSecondToggle(ToggleView toggleView);
    void setPaymentsSelector(PaymentsFieldSelector paymentsSelector);
    void setMilesSelector(MilesFieldSelector milesSelector);
}
