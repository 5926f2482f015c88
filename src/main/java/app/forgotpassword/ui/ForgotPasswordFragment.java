/*
 * Hosts the forgot-password screen as a Fragment and acts as its ForgotPasswordView. onCreateView
 * caches the context and host activity, builds the ForgotPasswordAssistant and inflates the view
 * binding. onViewCreated then creates the state handler and loading dialog, copies each widget
 * from the binding into its field, and only afterwards calls assistant.setUp, so every view getter
 * already returns a value by then. onStart, onStop and onDestroy forward to the assistant, and the
 * navigator passed to Companion.newInstance is told which fragment is current once the view is
 * ready.
 */
package app.forgotpassword.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.dialog.keys.LoadingDialog;
import app.forgotpassword.assistant.ForgotPasswordAssistant;
import app.forgotpassword.contract.ForgotPasswordView;
import app.forgotpassword.state.ForgotPasswordStateHandler;

import com.dalrotia.mdp.androidLibs.databinding.FragmentForgotPasswordBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordFragment extends Fragment implements ForgotPasswordView {

    /**
     * Companion singleton; build instances through Companion.newInstance so the navigator is set.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The public view fields are filled in onViewCreated. Their getters throw
     * UninitializedPropertyAccessException while a field is still null, and their setters reject
     * null.
     */
    public ForgotPasswordStateHandler stateHandler;
    public TextInput emailInput;
    public LoadingDialog loadingDialog;
    /**
     * Assigned from the binding but not part of ForgotPasswordView, so it has no getter here.
     */
    public ConstraintLayout forgotPasswordView;
    public TextView forgotPasswordLabel;
    public TextView forgotPasswordDescription1;
    public TextView forgotPasswordDescription2;
    public PageHeaderLarge pageHeader;
    public ActionButton goToHomeButton;
    public ActionButton sendEmailButton;
    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    private FragmentForgotPasswordBinding binding;
    /**
     * Cached in onCreateView. A later call where the fragment has no context or activity leaves
     * the earlier cached value in place.
     */
    private Context safeContext;
    private AppCompatActivity safeActivity;
    /**
     * Created in onCreateView. Each lifecycle method that uses it throws
     * UninitializedPropertyAccessException if onCreateView has not run yet.
     */
    private ForgotPasswordAssistant assistant;
    /**
     * Stays null when the fragment is built without newInstance. onViewCreated then skips the
     * navigation call.
     */
    private FragmentCallbacks navigator;

    public void setNavigator(FragmentCallbacks fragmentCallbacks) {
        navigator = fragmentCallbacks;
    }

    /**
     * Throws when called before onCreateView or after onDestroyView has cleared the binding.
     */
    private final FragmentForgotPasswordBinding getBinding() {
        FragmentForgotPasswordBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public void setStateHandler(ForgotPasswordStateHandler forgotPasswordStateHandler) {
        // Null is rejected before the field changes, so a failed call leaves the previous handler
        // in place.
        Intrinsics.checkNotNullParameter(forgotPasswordStateHandler, "<set-?>");
        stateHandler = forgotPasswordStateHandler;
    }

    @Override
    public ForgotPasswordStateHandler getStateHandler() {
        ForgotPasswordStateHandler forgotPasswordStateHandler = stateHandler;
        if (forgotPasswordStateHandler != null) {
            return forgotPasswordStateHandler;
        }
        // Throws when the handler is read before onViewCreated. The return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordStateHandler");
        return null;
    }

    public void setEmailInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        emailInput = textInput;
    }

    @Override
    public TextInput getEmailInput() {
        TextInput textInput = emailInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emailInput");
        return null;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        return null;
    }

    public void setForgotPasswordView(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        forgotPasswordView = constraintLayout;
    }

    public void setForgotPasswordLabel(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        forgotPasswordLabel = textView;
    }

    @Override
    public TextView getForgotPasswordLabel() {
        TextView textView = forgotPasswordLabel;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordLabel");
        return null;
    }

    public void setForgotPasswordDescription1(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        forgotPasswordDescription1 = textView;
    }

    @Override
    public TextView getForgotPasswordDescription1() {
        TextView textView = forgotPasswordDescription1;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordDescription1");
        return null;
    }

    public void setForgotPasswordDescription2(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        forgotPasswordDescription2 = textView;
    }

    @Override
    public TextView getForgotPasswordDescription2() {
        TextView textView = forgotPasswordDescription2;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordDescription2");
        return null;
    }

    public void setPageHeader(PageHeaderLarge pageHeaderLarge) {
        Intrinsics.checkNotNullParameter(pageHeaderLarge, "<set-?>");
        pageHeader = pageHeaderLarge;
    }

    @Override
    public PageHeaderLarge getPageHeader() {
        PageHeaderLarge pageHeaderLarge = pageHeader;
        if (pageHeaderLarge != null) {
            return pageHeaderLarge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        return null;
    }

    public void setGoToHomeButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        goToHomeButton = actionButton;
    }

    @Override
    public ActionButton getGoToHomeButton() {
        ActionButton actionButton = goToHomeButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("goToHomeButton");
        return null;
    }

    public void setSendEmailButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        sendEmailButton = actionButton;
    }

    @Override
    public ActionButton getSendEmailButton() {
        ActionButton actionButton = sendEmailButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sendEmailButton");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context it = getContext();
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            safeContext = it;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The cast throws ClassCastException when the host activity is not an
            // AppCompatActivity.
            safeActivity = (AppCompatActivity) fragmentActivity;
        }
        Context context = this.safeContext;
        // If there is no context now and none was cached earlier, view creation fails here.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        AppCompatActivity activity = this.safeActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
        }
        // The fragment is passed in two argument positions. The assistant exists before any views
        // are bound, but it is not set up until onViewCreated.
        assistant = new ForgotPasswordAssistant(context, this, activity, this);
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        // binding was assigned on the line above, so getBinding does not throw here.
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the assistant is torn down.
        super.onDestroy();
        ForgotPasswordAssistant assistant = this.assistant;
        if (assistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        assistant.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the inflated views be released. getBinding throws from here
        // until the next onCreateView.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ForgotPasswordAssistant assistant = this.assistant;
        if (assistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        // Forwarded after super.onStart, so the fragment is already started when the assistant
        // starts.
        assistant.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ForgotPasswordAssistant assistant = this.assistant;
        if (assistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        // Forwarded after super.onStop, so the fragment has already stopped when the assistant is
        // told.
        assistant.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        // Each view creation gets a new handler that holds this fragment and the cached context
        // weakly.
        setStateHandler(new ForgotPasswordStateHandler(this, context));
        // Each widget is copied from the binding into its field before setUp runs, so the
        // ForgotPasswordView getters succeed from then on.
        PageHeaderLarge pageHeaderLarge = getBinding().forgotPasswordPageHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeaderLarge, "binding.forgotPasswordPageHeader");
        setPageHeader(pageHeaderLarge);
        ConstraintLayout constraintLayout = getBinding().forgotPasswordView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.forgotPasswordView");
        setForgotPasswordView(constraintLayout);
        TextView textView = getBinding().forgotPasswordDescription1;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.forgotPasswordDescription1");
        setForgotPasswordDescription1(textView);
        TextInput textInput = getBinding().emailInput;
        Intrinsics.checkNotNullExpressionValue(textInput, "binding.emailInput");
        setEmailInput(textInput);
        TextView textView2 = getBinding().forgotPasswordLabel;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.forgotPasswordLabel");
        setForgotPasswordLabel(textView2);
        ActionButton actionButton = getBinding().sendEmail;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.sendEmail");
        setSendEmailButton(actionButton);
        TextView textView3 = getBinding().forgotPasswordDescription2;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.forgotPasswordDescription2");
        setForgotPasswordDescription2(textView3);
        ActionButton actionButton2 = getBinding().goToHome;
        Intrinsics.checkNotNullExpressionValue(actionButton2, "binding.goToHome");
        setGoToHomeButton(actionButton2);
        Context context2 = this.safeContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        // The dialog is built from the cached context rather than from the view.
        setLoadingDialog(new LoadingDialog(context2));
        ForgotPasswordAssistant assistant = this.assistant;
        if (assistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        // Placed after every setter above, so anything setUp reads through the view getters or
        // getStateHandler is already assigned.
        assistant.setUp();
        FragmentCallbacks navigator2 = getNavigator();
        if (navigator2 != null) {
            // The screen's key is reported only when a navigator was supplied.
            navigator2.setCurrentFragment("FORGOT_PASSWORD_FRAGMENT");
        }
    }

    public FragmentCallbacks getNavigator() {
        return navigator;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with its navigator set. A null nav is accepted, and the fragment
         * then skips its navigation call.
         */
        public final ForgotPasswordFragment newInstance(FragmentCallbacks nav) {
            ForgotPasswordFragment ff = new ForgotPasswordFragment();
            ff.setNavigator(nav);
            return ff;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
