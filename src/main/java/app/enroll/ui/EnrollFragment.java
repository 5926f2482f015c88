/*
 * A fragment for an enrollment page. In onCreateView it creates its state handler and an assistant
 * and inflates its layout. In onViewCreated it copies the layout's views into fields exposed by
 * the EnrollPageView getters, builds a non-cancelable loading dialog and hands off to the
 * assistant's setUp. Result, resume, pause and view-destruction callbacks are forwarded to the
 * assistant. The optional presenter is told, with the tag ENROLL_FRAGMENT, when the fragment and
 * its view are created. Order matters: the assistant must exist before any forwarded callback, and
 * the view fields must be set before setUp or any getter call, or those calls throw.
 */
package app.enroll.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrotia.mdp.androidLibs.databinding.FragmentRegisterBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

import app.mobile.client.common.style.color.ColorResolver;
import app.dialog.keys.LoadingDialog;
import app.enroll.assistant.EnrollAssistant;
import app.enroll.contract.EnrollPageView;
import app.enroll.state.EnrollPageStateHandler;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnrollFragment extends Fragment implements EnrollPageView {
    /**
     * Shared factory; newInstance is how callers get a fragment with its presenter already set.
     */
    public static final EnrollFragmentFactory Companion = new EnrollFragmentFactory(null);
    /**
     * These two are cached in onCreateView. They stay unset if the fragment had no context or
     * activity then, and later reads of them throw.
     */
    private AppCompatActivity safeActivity;
    private Context safeContext;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding fails outside that span.
     */
    private FragmentRegisterBinding binding;
    /**
     * Optional and may be null; every call through it here is guarded.
     */
    private FragmentCallbacks enrollPresenter;
    private EnrollAssistant assistant;
    public EnrollPageStateHandler enrollPageStateHandler;
    /**
     * Read from the DISPLAY_BACK argument in onCreateView and passed to the assistant's setUp.
     */
    private boolean displayBack;
    /**
     * This field and the view fields below are copied from the binding in onViewCreated; the
     * loading dialog is created there too.
     */
    public PageHeader registerHeader;
    public ScrollView registerScrollView;
    public ConstraintLayout registerView;
    public PaginationSelector registerPagination;
    public TextView registerLabelView;
    public LinearLayout registerViewToInject;
    public ActionButton registerPrimaryButton;
    public ActionButton registerSecondaryButton;
    public LinearLayout datePickerView;
    public LoadingDialog loadingDialog;

    public static final class EnrollFragmentFactory {
        private EnrollFragmentFactory() {
        }

        /**
         * Stores the callbacks directly on the new instance rather than in an arguments Bundle.
         * DISPLAY_BACK is not set here, so displayBack ends up false unless a caller adds
         * arguments.
         */
        public final EnrollFragment newInstance(FragmentCallbacks fragmentCallbacks) {
            EnrollFragment fragment = new EnrollFragment();
            fragment.setEnrollPresenter(fragmentCallbacks);
            return fragment;
        }

        /**
         * The marker is ignored; this gives the Companion field a public route to the private
         * constructor.
         */
        public EnrollFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Leaves every field unset. The presenter comes from the factory or setEnrollPresenter, and
     * the rest from lifecycle callbacks.
     */
    public EnrollFragment() {
    }

    /**
     * Throws NullPointerException when the binding is null, that is, before onCreateView inflates
     * it or after onDestroyView clears it.
     */
    private final FragmentRegisterBinding getBinding() {
        FragmentRegisterBinding fragmentRegisterBinding = this.binding;
        Intrinsics.checkNotNull(fragmentRegisterBinding);
        return fragmentRegisterBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is optional, so the creation notice is sent only when one was supplied.
        FragmentCallbacks presenter = getEnrollPresenter();
        if (presenter != null) {
            presenter.onFragmentCreated("ENROLL_FRAGMENT");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result goes to the assistant before the base class. If onCreateView never ran, the
        // assistant is unset and this throws.
        EnrollAssistant enrollAssistant = this.assistant;
        if (enrollAssistant == null) {
            // This call always throws, so the null assignment after it is never reached and the
            // next line never sees null. The same pattern recurs in the methods below.
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
            enrollAssistant = null;
        }
        enrollAssistant.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A missing context leaves safeContext unset, which makes the state-handler step below
        // throw instead of passing null.
        Context currentContext = getContext();
        if (currentContext != null) {
            Intrinsics.checkNotNullExpressionValue(currentContext, "it");
            this.safeContext = currentContext;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Direct cast: an activity that is not an AppCompatActivity throws ClassCastException
            // here.
            this.safeActivity = (AppCompatActivity) activity;
        }
        // Only a Boolean stored under DISPLAY_BACK counts; a missing Bundle, a missing key or any
        // other type gives false. Example: a Bundle holding the String "true" gives false, because
        // the instanceof check fails.
        Bundle arguments = getArguments();
        if (arguments != null) {
            obj = arguments.get("DISPLAY_BACK");
        } else {
            obj = null;
        }
        Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
        this.displayBack = bool != null ? bool.booleanValue() : false;
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        // The state handler gets this fragment and the cached context. A fresh handler is created
        // on every onCreateView, so a recreated view does not reuse the old one.
        setEnrollPageStateHandler(new EnrollPageStateHandler(this, context));
        Context context2 = this.safeContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context2 = null;
        }
        AppCompatActivity appCompatActivity = this.safeActivity;
        if (appCompatActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
            appCompatActivity = null;
        }
        // This fragment fills two of the assistant's four parameters. A new assistant is built on
        // each onCreateView, before inflation, so it exists by the time onViewCreated calls setUp.
        this.assistant = new EnrollAssistant(context2, this, appCompatActivity, this);
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        this.binding = FragmentRegisterBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout rootLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // The assistant is told after the base class, and the binding is cleared last. Clearing it
        // lets the destroyed view hierarchy go, though the view fields assigned in onViewCreated
        // are not cleared here.
        super.onDestroyView();
        EnrollAssistant enrollAssistant = this.assistant;
        if (enrollAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
            enrollAssistant = null;
        }
        enrollAssistant.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        // The assistant follows the fragment's resume and pause, each reaching it only after the
        // base class has run; both throw if onCreateView has not run.
        super.onResume();
        EnrollAssistant enrollAssistant = this.assistant;
        if (enrollAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
            enrollAssistant = null;
        }
        enrollAssistant.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EnrollAssistant enrollAssistant = this.assistant;
        if (enrollAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
            enrollAssistant = null;
        }
        enrollAssistant.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each binding view is copied into its field so the EnrollPageView getters can return it;
        // getBinding throws if the view was already destroyed.
        PageHeader pageHeader = getBinding().registerHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeader, "binding.registerHeader");
        setRegisterHeader(pageHeader);
        PaginationSelector paginationSelector = getBinding().registerPagination;
        Intrinsics.checkNotNullExpressionValue(paginationSelector, "binding.registerPagination");
        setRegisterPagination(paginationSelector);
        TextView textView = getBinding().registerLabelView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.registerLabelView");
        setRegisterLabelView(textView);
        ScrollView scrollView = getBinding().registerScrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.registerScrollView");
        setRegisterScrollView(scrollView);
        ConstraintLayout constraintLayout = getBinding().registerView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.registerView");
        setRegisterView(constraintLayout);
        LinearLayout linearLayout = getBinding().registerViewToInject;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.registerViewToInject");
        setRegisterViewToInject(linearLayout);
        ActionButton actionButton = getBinding().registerPrimaryButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.registerPrimaryButton");
        setRegisterPrimaryButton(actionButton);
        ActionButton actionButton2 = getBinding().registerSecondaryButton;
        Intrinsics.checkNotNullExpressionValue(actionButton2, "binding.registerSecondaryButton");
        setRegisterSecondaryButton(actionButton2);
        LinearLayout linearLayout2 = getBinding().datePickerView;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.datePickerView");
        setDatePickerView(linearLayout2);
        // The dialog is built on the activity cached in onCreateView.
        AppCompatActivity appCompatActivity = this.safeActivity;
        // Starts null and is assigned only in the else branch. The if branch throws, so setUp
        // never receives null.
        EnrollAssistant enrollAssistant = null;
        if (appCompatActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
            appCompatActivity = null;
        }
        setLoadingDialog(new LoadingDialog(appCompatActivity));
        // Configured before setUp runs, so the dialog is already non-cancelable when the assistant
        // takes over.
        getLoadingDialog().setCancelable(false);
        EnrollAssistant enrollAssistant2 = this.assistant;
        if (enrollAssistant2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        } else {
            enrollAssistant = enrollAssistant2;
        }
        // Runs only after every view field and the loading dialog are set, so getters reached
        // through this fragment during setup return values instead of throwing.
        enrollAssistant.setUp(this.displayBack);
        // The colour is looked up by key each time the view is created.
        getRegisterPagination().setBackgroundColor(ColorResolver.getColor("stepperContainerBg"));
        // The presenter hears about the view last, after setup is complete.
        FragmentCallbacks presenter = getEnrollPresenter();
        if (presenter != null) {
            presenter.onFragmentViewCreated("ENROLL_FRAGMENT");
        }
    }

    /**
     * Each view getter here returns its field or throws UninitializedPropertyAccessException
     * naming it, which happens before the first onViewCreated. The trailing throw null is never
     * reached.
     */
    @Override
    public TextView getRegisterLabelView() {
        TextView textView = this.registerLabelView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerLabelView");
        throw null;
    }

    @Override
    public PageHeader getRegisterHeader() {
        PageHeader pageHeader = this.registerHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerHeader");
        throw null;
    }

    @Override
    public PaginationSelector getRegisterPagination() {
        PaginationSelector paginationSelector = this.registerPagination;
        if (paginationSelector != null) {
            return paginationSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerPagination");
        throw null;
    }

    @Override
    public ActionButton getRegisterPrimaryButton() {
        ActionButton actionButton = this.registerPrimaryButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerPrimaryButton");
        throw null;
    }

    @Override
    public ActionButton getRegisterSecondaryButton() {
        ActionButton actionButton = this.registerSecondaryButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerSecondaryButton");
        throw null;
    }

    @Override
    public LinearLayout getDatePickerView() {
        LinearLayout linearLayout = this.datePickerView;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("datePickerView");
        throw null;
    }

    @Override
    public LinearLayout getRegisterViewToInject() {
        LinearLayout linearLayout = this.registerViewToInject;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerViewToInject");
        throw null;
    }

    /**
     * Same throwing pattern; the dialog exists only from onViewCreated on.
     */
    @Override
    public LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        throw null;
    }

    /**
     * The setters below reject null, except setEnrollPresenter. They store the reference only and
     * change nothing on screen.
     */
    public void setDatePickerView(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.datePickerView = linearLayout;
    }

    public void setEnrollPageStateHandler(EnrollPageStateHandler enrollPageStateHandler) {
        Intrinsics.checkNotNullParameter(enrollPageStateHandler, "<set-?>");
        this.enrollPageStateHandler = enrollPageStateHandler;
    }

    /**
     * No null check, so a null presenter is allowed and simply turns off the two notifications.
     */
    public void setEnrollPresenter(FragmentCallbacks fragmentCallbacks) {
        this.enrollPresenter = fragmentCallbacks;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    public void setRegisterHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.registerHeader = pageHeader;
    }

    public void setRegisterLabelView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.registerLabelView = textView;
    }

    public void setRegisterPagination(PaginationSelector paginationSelector) {
        Intrinsics.checkNotNullParameter(paginationSelector, "<set-?>");
        this.registerPagination = paginationSelector;
    }

    public void setRegisterPrimaryButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.registerPrimaryButton = actionButton;
    }

    public void setRegisterScrollView(ScrollView scrollView) {
        Intrinsics.checkNotNullParameter(scrollView, "<set-?>");
        this.registerScrollView = scrollView;
    }

    public void setRegisterSecondaryButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.registerSecondaryButton = actionButton;
    }

    public void setRegisterView(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.registerView = constraintLayout;
    }

    public void setRegisterViewToInject(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.registerViewToInject = linearLayout;
    }

    /**
     * May return null; the callers in this class check before using it.
     */
    @Override
    public FragmentCallbacks getEnrollPresenter() {
        return this.enrollPresenter;
    }

    /**
     * Set in onCreateView, so this throws if called before the first view creation.
     */
    @Override
    public EnrollPageStateHandler getEnrollPageStateHandler() {
        EnrollPageStateHandler enrollPageStateHandler = this.enrollPageStateHandler;
        if (enrollPageStateHandler != null) {
            return enrollPageStateHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("enrollPageStateHandler");
        throw null;
    }
}
