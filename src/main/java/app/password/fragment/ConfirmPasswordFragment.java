/*
 * Hosts the confirm password screen and serves as the view that ConfirmPasswordAssistant drives.
 * onCreateView captures the context and activity, reads the DISPLAY_BACK argument, builds the
 * state handler and then the assistant, and inflates the binding. onViewCreated copies the bound
 * views into fields exposed through ConfirmPasswordView, creates the loading dialog, calls setUp
 * on the assistant and signals readiness to the listener. onStart and onStop start and stop the
 * assistant. Because the fields are filled in that order, a getter called before onViewCreated
 * throws UninitializedPropertyAccessException.
 */
package app.password.fragment;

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
import app.password.events.ConfirmPasswordAssistant;
import app.password.state.ConfirmPasswordStateHandler;
import app.password.view.ConfirmPasswordView;

import com.dalrotia.mdp.androidLibs.databinding.ConfirmPasswordFragmentBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordFragment extends Fragment implements ConfirmPasswordView {
    /**
     * Shared entry point for creating the fragment with its callbacks attached. A fragment rebuilt
     * by the framework through the no-arg constructor has no listener, and onViewCreated then
     * skips the ready signal.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Assigned in onCreateView from getActivity(); the host must be an AppCompatActivity or the
     * cast there throws ClassCastException.
     */
    private AppCompatActivity safeActivity;
    public ActionButton confirmPasswordButton;
    public TextView confirmPageDescription;
    public TextView confirmPageLabel;
    private Context safeContext;
    public ActionButton goToLoginButton;
    public ConstraintLayout layout;
    public LoadingDialog loadingDialog;
    public PageHeaderLarge pageHeader;
    public TextInput passwordInput;
    public TextInput repeatPasswordInput;
    /**
     * Created in onCreateView and driven through setUp, start and stop; each of those calls throws
     * UninitializedPropertyAccessException if it was never created.
     */
    private ConfirmPasswordAssistant assistant;
    public ConfirmPasswordStateHandler confirmPasswordStateHandler;
    /**
     * Stays false when there are no arguments, when DISPLAY_BACK is absent, or when its value is
     * not a Boolean.
     */
    private boolean displayBack;
    /**
     * Set to null in onDestroyView so the inflated hierarchy can be released while the fragment
     * lives on.
     */
    private ConfirmPasswordFragmentBinding binding;
    private FragmentCallbacks listener;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The listener is set before the fragment is returned, so it is in place by the time
         * onViewCreated runs.
         */
        public final ConfirmPasswordFragment create(FragmentCallbacks callbacks) {
            ConfirmPasswordFragment fragment = new ConfirmPasswordFragment();
            fragment.setListener(callbacks);
            return fragment;
        }

        /**
         * Delegates to the private constructor and ignores the marker, so passing null is enough.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Only valid between onCreateView and onDestroyView.
    private final ConfirmPasswordFragmentBinding getBinding() {
        // Throws NullPointerException outside that window, for example once onDestroyView has set
        // the binding to null.
        ConfirmPasswordFragmentBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The context and activity are kept only if present; if either is null, its field stays
        // unset and the checks below throw UninitializedPropertyAccessException.
        Context fragmentContext = getContext();
        if (fragmentContext != null) {
            Intrinsics.checkNotNullExpressionValue(fragmentContext, "it");
            this.safeContext = fragmentContext;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            this.safeActivity = (AppCompatActivity) fragmentActivity;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The value is read as Object and anything that is not a Boolean is discarded, so a
            // wrongly typed argument cannot throw here; a String "true" yields displayBack false.
            Object obj = arguments.get("DISPLAY_BACK");
            if (!(obj instanceof Boolean)) {
                obj = null;
            }
            Boolean bool = (Boolean) obj;
            this.displayBack = bool != null ? bool.booleanValue() : false;
        }
        // The state handler is assigned before the assistant is built, so
        // getConfirmPasswordStateHandler already returns it while the assistant is constructed
        // with this fragment as its view.
        Context context2 = this.safeContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        setConfirmPasswordStateHandler(new ConfirmPasswordStateHandler(this, context2));
        Context context3 = this.safeContext;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        AppCompatActivity safeActivity = this.safeActivity;
        if (safeActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
        }
        // A new assistant is built on every onCreateView, so a view recreated after onDestroyView
        // gets a fresh one, and onStart and onStop act on whichever is current.
        this.assistant = new ConfirmPasswordAssistant(context3, this, safeActivity, this);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = ConfirmPasswordFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; the view fields set in onViewCreated keep pointing at the
        // old views until the next onViewCreated replaces them.
        this.binding = null;
    }

    /**
     * Each ConfirmPasswordView getter throws UninitializedPropertyAccessException until its field
     * is assigned; all of them except the state handler are assigned in onViewCreated.
     */
    @Override
    public ConfirmPasswordStateHandler getConfirmPasswordStateHandler() {
        ConfirmPasswordStateHandler confirmPasswordStateHandler = this.confirmPasswordStateHandler;
        if (confirmPasswordStateHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmPasswordStateHandler");
        }
        return confirmPasswordStateHandler;
    }

    @Override
    public TextInput getRepeatPasswordInput() {
        TextInput textInput = this.repeatPasswordInput;
        if (textInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repeatPasswordInput");
        }
        return textInput;
    }

    @Override
    public TextView getConfirmPageLabel() {
        TextView textView = this.confirmPageLabel;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmPageLabel");
        }
        return textView;
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        return loadingDialog;
    }

    /**
     * The setters reject null through checkNotNullParameter, so a field once set can be replaced
     * but never cleared.
     */
    public void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    @Override
    public PageHeaderLarge getPageHeader() {
        PageHeaderLarge pageHeaderLarge = this.pageHeader;
        if (pageHeaderLarge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        }
        return pageHeaderLarge;
    }

    public void setPageHeader(PageHeaderLarge pageHeaderLarge) {
        Intrinsics.checkNotNullParameter(pageHeaderLarge, "<set-?>");
        this.pageHeader = pageHeaderLarge;
    }

    /**
     * May return null when the fragment was not created through the factory; onViewCreated checks
     * for that before use.
     */
    public FragmentCallbacks getListener() {
        return this.listener;
    }

    /**
     * Unlike the other setters this accepts null, which leaves the fragment without a ready
     * signal.
     */
    public void setListener(FragmentCallbacks callbacks) {
        this.listener = callbacks;
    }

    public void setConfirmPasswordStateHandler(ConfirmPasswordStateHandler confirmPasswordStateHandler) {
        Intrinsics.checkNotNullParameter(confirmPasswordStateHandler, "<set-?>");
        this.confirmPasswordStateHandler = confirmPasswordStateHandler;
    }

    @Override
    public ActionButton getConfirmPasswordButton() {
        ActionButton actionButton = this.confirmPasswordButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmPasswordButton");
        }
        return actionButton;
    }

    public void setConfirmPasswordButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.confirmPasswordButton = actionButton;
    }

    @Override
    public TextInput getPasswordInput() {
        TextInput textInput = this.passwordInput;
        if (textInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
        }
        return textInput;
    }

    public void setPasswordInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.passwordInput = textInput;
    }

    @Override
    public ActionButton getGoToLoginButton() {
        ActionButton actionButton = this.goToLoginButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goToLoginButton");
        }
        return actionButton;
    }

    public void setGoToLoginButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.goToLoginButton = actionButton;
    }

    @Override
    public TextView getConfirmPageDescription() {
        TextView textView = this.confirmPageDescription;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmPageDescription");
        }
        return textView;
    }

    public void setConfirmPageDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.confirmPageDescription = textView;
    }

    public void setLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.layout = constraintLayout;
    }

    public void setRepeatPasswordInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.repeatPasswordInput = textInput;
    }

    public void setConfirmPageLabel(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.confirmPageLabel = textView;
    }

    /**
     * Runs each time the fragment becomes started and pairs with stop in onStop, so start and stop
     * alternate across the lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        ConfirmPasswordAssistant currentAssistant = this.assistant;
        if (currentAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        currentAssistant.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ConfirmPasswordAssistant currentAssistant = this.assistant;
        if (currentAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        currentAssistant.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each bound view is copied into a field so the ConfirmPasswordView getters can return it
        // without going through the binding.
        PageHeaderLarge pageHeaderLarge = getBinding().confirmPasswordPageHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeaderLarge, "binding.confirmPasswordPageHeader");
        setPageHeader(pageHeaderLarge);
        ConstraintLayout constraintLayout = getBinding().confirmPasswordView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.confirmPasswordView");
        setLayout(constraintLayout);
        TextView textView = getBinding().confirmPasswordLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.confirmPasswordLabel");
        setConfirmPageLabel(textView);
        TextView textView2 = getBinding().confirmPasswordDescription;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.confirmPasswordDescription");
        setConfirmPageDescription(textView2);
        TextInput textInput = getBinding().passwordInput;
        Intrinsics.checkNotNullExpressionValue(textInput, "binding.passwordInput");
        setPasswordInput(textInput);
        TextInput textInput2 = getBinding().confirmPasswordInput;
        Intrinsics.checkNotNullExpressionValue(textInput2, "binding.confirmPasswordInput");
        setRepeatPasswordInput(textInput2);
        ActionButton actionButton = getBinding().confirmPasswordButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.confirmPasswordButton");
        setConfirmPasswordButton(actionButton);
        ActionButton actionButton2 = getBinding().loginButton;
        Intrinsics.checkNotNullExpressionValue(actionButton2, "binding.loginButton");
        setGoToLoginButton(actionButton2);
        // The dialog is built from the context captured in onCreateView, and every onViewCreated
        // replaces the previous one with a new instance.
        Context context2 = this.safeContext;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }
        setLoadingDialog(new LoadingDialog(context2));
        // setUp runs only after every view field and the loading dialog are assigned, so all
        // ConfirmPasswordView getters return values by then; it receives the flag read from the
        // arguments earlier.
        ConfirmPasswordAssistant currentAssistant = this.assistant;
        if (currentAssistant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assistant");
        }
        currentAssistant.setUp(this.displayBack);
        // The ready signal is sent last, after setup, under the fixed name
        // "CONFIRM_PASSWORD_FRAGMENT", and it is skipped when no listener was given.
        FragmentCallbacks listener = getListener();
        if (listener != null) {
            listener.onFragmentReady("CONFIRM_PASSWORD_FRAGMENT");
        }
    }
}
