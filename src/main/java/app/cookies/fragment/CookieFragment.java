/*
 * Fragment that shows the cookie-preference screen and acts as its own CookieView. The companion
 * factory stores the navigation callbacks and the dismiss callback. onCreateView captures the
 * context, builds a CookiePresenter around this fragment and inflates the layout binding.
 * onViewCreated copies each bound view into a public field, then initializes the presenter and
 * reports the view to the callbacks. The binding lives only between onCreateView and
 * onDestroyView, while the view fields are read back through getters that throw while a field is
 * still unset.
 */
package app.cookies.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.client.modules.prompts.cookies.presenter.CookiePresenter;
import app.cookies.view.CookieView;

import com.dalrotia.mdp.androidLibs.databinding.CookiePreferenceBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Public view fields start null and are filled only by the setters that onViewCreated calls, one
 * per binding view; each matching getter below throws until its field is set.
 */
public final class CookieFragment extends Fragment implements CookieView {
    /**
     * Single shared companion whose create method builds the fragment with both callbacks already
     * set.
     */
    public static final Companion companion = new Companion(null);
    public ActionButton acceptCookies;
    public PageHeader cookieHeader;
    public TextView cookieContent;
    public ToggleInfoView cookieFive;
    public ToggleInfoView cookieFour;
    public ToggleInfoView cookieOne;
    public TextView cookieTitle;
    public ToggleInfoView cookieThree;
    public ToggleInfoView cookieTwo;
    public View dividerFive;
    public View dividerFour;
    public View dividerThree;
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding is its only reader and fails
     * outside that window.
     */
    private CookiePreferenceBinding binding;
    private FragmentCallbacks fragmentCallbacks;
    private CookiePresenter presenter;
    /**
     * Optional; set by the factory and handed out unchanged through CookieView, so readers must
     * handle null.
     */
    private Function0<Unit> onDismissCallback;
    /**
     * Keeps the last context seen in onCreateView, so a later pass with no attached context can
     * still reuse it.
     */
    private Context safeContext;
    public TextView pageFooter;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Neither argument is checked, so both may be null; onViewCreated skips the callbacks
         * notification in that case, and the dismiss callback is returned as given.
         */
        public final CookieFragment create(FragmentCallbacks fragmentCallbacks, Function0<Unit> onDismissCallback) {
            CookieFragment cookieFragment = new CookieFragment();
            cookieFragment.setFragmentCallbacks(fragmentCallbacks);
            cookieFragment.setOnDismissCallback(onDismissCallback);
            return cookieFragment;
        }

        /**
         * Lets the static field above reach the private no-argument constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException when binding is null, which is the
     * case before onCreateView and after onDestroyView.
     */
    private final CookiePreferenceBinding getBinding() {
        CookiePreferenceBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field until onViewCreated has called
     * setAcceptCookiesButton; every view getter in this class uses the same check.
     */
    @Override
    public ActionButton getAcceptCookiesButton() {
        ActionButton actionButton = this.acceptCookies;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acceptCookies");
        }
        return actionButton;
    }

    @Override
    public Function0<Unit> getOnDismissCallback() {
        return this.onDismissCallback;
    }

    @Override
    public View getDividerFour() {
        View view = this.dividerFour;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dividerFour");
        }
        return view;
    }

    @Override
    public ToggleInfoView getCookieFour() {
        ToggleInfoView toggleInfoView = this.cookieFour;
        if (toggleInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieFour");
        }
        return toggleInfoView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Stores the context only when one is attached; otherwise the value already held in
        // safeContext is used.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.safeContext = context;
        }
        Context safeContext = this.safeContext;
        // With no attached context and none stored earlier this throws, so the fragment has to be
        // attached before its view is created.
        if (safeContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        // The presenter receives this fragment as its view and is built before the layout exists;
        // its initialize call waits until onViewCreated has filled the view fields.
        this.presenter = new CookiePresenter(safeContext, this);
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        this.binding = CookiePreferenceBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes getBinding fail after view destruction; the public view
        // fields keep their last values until the next onViewCreated overwrites them.
        this.binding = null;
    }

    @Override
    public ToggleInfoView getCookieTwo() {
        ToggleInfoView toggleInfoView = this.cookieTwo;
        if (toggleInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieTwo");
        }
        return toggleInfoView;
    }

    @Override
    public TextView getPageFooter() {
        TextView textView = this.pageFooter;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageFooter");
        }
        return textView;
    }

    @Override
    public ToggleInfoView getCookieFive() {
        ToggleInfoView toggleInfoView = this.cookieFive;
        if (toggleInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieFive");
        }
        return toggleInfoView;
    }

    @Override
    public PageHeader getCookieHeader() {
        PageHeader pageHeader = this.cookieHeader;
        if (pageHeader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieHeader");
        }
        return pageHeader;
    }

    /**
     * Returns the callbacks given to create, or null; onViewCreated reads them through this
     * getter.
     */
    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each binding view is checked for null, failing with the binding property's name, before
        // its setter stores it.
        ToggleInfoView cookieOneView = getBinding().cookieOne;
        Intrinsics.checkNotNullExpressionValue(cookieOneView, "binding.cookieOne");
        setCookieOne(cookieOneView);
        ToggleInfoView cookieTwoView = getBinding().cookieTwo;
        Intrinsics.checkNotNullExpressionValue(cookieTwoView, "binding.cookieTwo");
        setCookieTwo(cookieTwoView);
        ToggleInfoView cookieThreeView = getBinding().cookieThree;
        Intrinsics.checkNotNullExpressionValue(cookieThreeView, "binding.cookieThree");
        setCookieThree(cookieThreeView);
        ToggleInfoView cookieFourView = getBinding().cookieFour;
        Intrinsics.checkNotNullExpressionValue(cookieFourView, "binding.cookieFour");
        setCookieFour(cookieFourView);
        ToggleInfoView cookieFiveView = getBinding().cookieFive;
        Intrinsics.checkNotNullExpressionValue(cookieFiveView, "binding.cookieFive");
        setCookieFive(cookieFiveView);
        TextView titleView = getBinding().cookieTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.cookieTitle");
        setCookieTitle(titleView);
        TextView contentView = getBinding().cookieContent;
        Intrinsics.checkNotNullExpressionValue(contentView, "binding.cookieContent");
        setCookieContent(contentView);
        ActionButton acceptButton = getBinding().acceptCookies;
        Intrinsics.checkNotNullExpressionValue(acceptButton, "binding.acceptCookies");
        setAcceptCookiesButton(acceptButton);
        PageHeader headerView = getBinding().cookieHeader;
        Intrinsics.checkNotNullExpressionValue(headerView, "binding.cookieHeader");
        setCookieHeader(headerView);
        TextView footerView = getBinding().pageFooter;
        Intrinsics.checkNotNullExpressionValue(footerView, "binding.pageFooter");
        setPageFooter(footerView);
        View dividerThreeView = getBinding().dividerThree;
        Intrinsics.checkNotNullExpressionValue(dividerThreeView, "binding.dividerThree");
        setDividerThree(dividerThreeView);
        View dividerFourView = getBinding().dividerFour;
        Intrinsics.checkNotNullExpressionValue(dividerFourView, "binding.dividerFour");
        setDividerFour(dividerFourView);
        View dividerFiveView = getBinding().dividerFive;
        Intrinsics.checkNotNullExpressionValue(dividerFiveView, "binding.dividerFive");
        setDividerFive(dividerFiveView);
        // Runs after all thirteen setters, so any CookieView getter the presenter calls finds its
        // field set; the null check only skips this if onCreateView never created the presenter.
        CookiePresenter cookiePresenter = this.presenter;
        if (cookiePresenter != null) {
            cookiePresenter.initialize();
        }
        // Notification goes last, after the presenter is initialized, and is skipped when the
        // factory was given null callbacks.
        FragmentCallbacks fragmentCallbacks = getFragmentCallbacks();
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onFragmentViewCreated("COOKIE_PREFERENCE");
        }
    }

    @Override
    public ToggleInfoView getCookieOne() {
        ToggleInfoView toggleInfoView = this.cookieOne;
        if (toggleInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieOne");
        }
        return toggleInfoView;
    }

    @Override
    public View getDividerFive() {
        View view = this.dividerFive;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dividerFive");
        }
        return view;
    }

    public void setOnDismissCallback(Function0<Unit> onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public View getDividerThree() {
        View view = this.dividerThree;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dividerThree");
        }
        return view;
    }

    /**
     * View setters reject null by throwing, so a field once set stays non-null until it is
     * overwritten.
     */
    public void setAcceptCookiesButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.acceptCookies = actionButton;
    }

    public void setCookieContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cookieContent = textView;
    }

    public void setCookieFive(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieFive = toggleInfoView;
    }

    public void setCookieFour(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieFour = toggleInfoView;
    }

    public void setCookieHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.cookieHeader = pageHeader;
    }

    public void setCookieOne(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieOne = toggleInfoView;
    }

    public void setCookieThree(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieThree = toggleInfoView;
    }

    /**
     * Same unset-field check as the other view getters; the title field is set from
     * binding.cookieTitle in onViewCreated.
     */
    @Override
    public TextView getCookieTitle() {
        TextView textView = this.cookieTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieTitle");
        }
        return textView;
    }

    public void setCookieTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cookieTitle = textView;
    }

    public void setCookieTwo(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieTwo = toggleInfoView;
    }

    @Override
    public TextView getCookieContent() {
        TextView textView = this.cookieContent;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieContent");
        }
        return textView;
    }

    public void setDividerFive(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerFive = view;
    }

    @Override
    public ToggleInfoView getCookieThree() {
        ToggleInfoView toggleInfoView = this.cookieThree;
        if (toggleInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cookieThree");
        }
        return toggleInfoView;
    }

    public void setDividerFour(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerFour = view;
    }

    public void setDividerThree(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerThree = view;
    }

    /**
     * Accepts null; the one use of the field, in onViewCreated, checks for it first.
     */
    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    public void setPageFooter(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.pageFooter = textView;
    }
}
