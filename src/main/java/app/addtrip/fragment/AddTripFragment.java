/*
 * Add-trip dialog that inflates its form through a view binding, keeps each widget in a field and
 * exposes the widgets through the AddTripView getters and setters, so that an AddTripPresenter can
 * drive the form. The lifecycle sets the order. onCreate picks the dialog theme, and onCreateView
 * inflates the binding and captures the context. onViewCreated stores every widget, prefills the
 * last name, styles the header and only then builds and initialises the presenter, and
 * onActivityCreated styles the window. Each widget getter throws
 * UninitializedPropertyAccessException until onViewCreated has assigned its field. Each call to
 * dismiss() also posts a TripsUpdatedEvent on the shared event bus.
 */
package app.addtrip.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.addtrip.presenter.AddTripPresenter;
import app.addtrip.view.AddTripView;
import app.booking.events.TripsUpdatedEvent;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.common.style.TextStyler;
import app.common.ui.ContextUtils;
import app.bus.EventBus;

import com.dalrotia.mdp.androidLibs.AnimationRes;
import com.dalrotia.mdp.androidLibs.DialogRes;
import com.dalrotia.mdp.androidLibs.databinding.FragmentAddTripBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AddTripFragment extends DialogFragment implements AddTripView {
    /**
     * Set in onCreateView; getBinding throws a NullPointerException if it is read before that.
     */
    private FragmentAddTripBinding binding;

    public TextInput lastNameInput;

    public PageHeader header;

    public ActionButton doneButton;

    /**
     * Callback taking three strings, assigned from outside through setRequestParams;
     * getRequestParams throws UninitializedPropertyAccessException if it was never set.
     */
    public Function3<? super String, ? super String, ? super String, Unit> RequestParams;

    public LinearLayout containerView;

    public LinearLayout formView;

    public TabSelector tripRefSelector;

    public TextInput tripRefInput;
    /**
     * Like the other widget getters, returns the field stored in onViewCreated or throws
     * UninitializedPropertyAccessException, so callers must not use it before the view exists.
     */
    @Override
    public TextInput getTripRefInput() {
        TextInput textInput = tripRefInput;
        if (textInput != null) return textInput;
        Intrinsics.throwUninitializedPropertyAccessException("addTripRefInput");
        throw null;
    }

    @Override
    public void setTripRefSelector(TabSelector tabSelector) {
        // Each setter rejects null with an exception before storing, so a field set through these
        // setters never goes back to null.
        Intrinsics.checkNotNullParameter(tabSelector, "<set-?>");
        this.tripRefSelector = tabSelector;
    }

    @Override
    public TabSelector getTripRefSelector() {
        TabSelector tabSelector = tripRefSelector;
        if (tabSelector != null) return tabSelector;
        Intrinsics.throwUninitializedPropertyAccessException("addTripRefSelector");
        throw null;
    }

    @Override
    public TextInput getLastNameInput() {
        TextInput textInput = lastNameInput;
        if (textInput != null) return textInput;
        Intrinsics.throwUninitializedPropertyAccessException("addTripLastNameInput");
        throw null;
    }

    @Override
    public PageHeader getHeader() {
        PageHeader pageHeader = header;
        if (pageHeader != null) return pageHeader;
        Intrinsics.throwUninitializedPropertyAccessException("addTripHeader");
        throw null;
    }

    @Override
    public ActionButton getDoneButton() {
        ActionButton actionButton = doneButton;
        if (actionButton != null) return actionButton;
        Intrinsics.throwUninitializedPropertyAccessException("addTripDoneButton");
        throw null;
    }

    @Override
    public void setContainerView(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.containerView = linearLayout;
    }

    @Override
    public void setFormView(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.formView = linearLayout;
    }

    @Override
    public void setHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.header = pageHeader;
    }

    @Override
    public void setDoneButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.doneButton = actionButton;
    }
    /**
     * Captured in onCreateView and handed to the presenter; it stays unset if getContext returned
     * null at that point, and onViewCreated then throws.
     */
    private Context safeContext;

    private AddTripPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both the dialog and its window are checked, since either may be null and styling is then
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Intrinsics.checkNotNullExpressionValue(window, "it");
                // Gives the dialog window its enter and exit animation style.
                window.getAttributes().windowAnimations = AnimationRes.dialogAnimation;
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, so older devices skip it;
                // with it, the window draws the system bar backgrounds itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
        }
        Context context = getContext();
        if (context != null) {
            // Dialog styling needs a context, so it is skipped when getContext returns null.
            ContextUtils.applyDialogStyle(context, getDialog(), DialogRes.dialogStyle);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private final void updateHeaderText() {
        // getHeader throws if setHeader has not run, which is why onViewCreated calls this only
        // after storing the header.
        TextStyler.applyStyle(getHeader().getPageHeaderText(), "headerText", getContext());
    }
    public final void setRequestParams(Function3<? super String, ? super String, ? super String, Unit> requestParams) {
        Intrinsics.checkNotNullParameter(requestParams, "<set-?>");
        this.RequestParams = requestParams;
    }

    public final Function3<String, String, String, Unit> getRequestParams() {
        Function3<? super String, ? super String, ? super String, Unit> requestParams = this.RequestParams;
        // The wildcard-typed field is cast to the plain String signature that callers of this
        // getter receive.
        if (requestParams != null) return (Function3<String, String, String, Unit>) requestParams;
        Intrinsics.throwUninitializedPropertyAccessException("requestParams");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the dialog keeps its normal frame and takes
        // its look from AnimationRes.dialogTheme.
        setStyle(0, AnimationRes.dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // Remembered here because onViewCreated needs a context to build the presenter.
            this.safeContext = context;
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentAddTripBinding.inflate(inflater, container, false);
        LinearLayout linearLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        return linearLayout;
    }

    /**
     * Throws a NullPointerException if called before onCreateView has inflated the binding.
     */
    private final FragmentAddTripBinding getBinding() {
        FragmentAddTripBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void setTripRefInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.tripRefInput = textInput;
    }



    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss() on every call to this method, whether or not anything was
        // entered, so subscribers to TripsUpdatedEvent hear each time the dialog is closed this
        // way.
        EventBus.getInstance().post(new TripsUpdatedEvent());
    }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         Intrinsics.checkNotNullParameter(view, "view");

         super.onViewCreated(view, savedInstanceState);

         // The binding exists here because the framework runs onCreateView before onViewCreated.
         FragmentAddTripBinding binding = getBinding();

         // Each widget is taken from the binding, checked for null and stored through its
         // AddTripView setter, so all getters work by the time the presenter starts.
         LinearLayout containerView = binding.addTripContainerView;
         Intrinsics.checkNotNullExpressionValue(containerView, "addTripContainerView");
         setContainerView(containerView);

         LinearLayout formView = binding.addTripFormView;
         Intrinsics.checkNotNullExpressionValue(formView, "addTripFormView");
         setFormView(formView);

         PageHeader header = binding.addTripHeaderView;
         Intrinsics.checkNotNullExpressionValue(header, "addTripHeaderView");
         setHeader(header);

         TabSelector tripRefSelector = binding.addTripRefSelectorView;
         Intrinsics.checkNotNullExpressionValue(tripRefSelector, "addTripRefSelectorView");
         setTripRefSelector(tripRefSelector);

         TextInput tripRefInput = binding.addTripRefInputView;
         Intrinsics.checkNotNullExpressionValue(tripRefInput, "addTripRefInputView");
         setTripRefInput(tripRefInput);

         TextInput lastNameInput = binding.addTripLastNameInputView;
         Intrinsics.checkNotNullExpressionValue(lastNameInput, "addTripLastNameInputView");
         setLastNameInput(lastNameInput);

         // Prefills the last-name field from the preference key; when nothing is stored, the given
         // default is shown instead.
         String prefString = PreferenceStore.PreferenceStore.getPreferences().getString("ADD_TRIP_LAST_NAME", "");
         lastNameInput.getTextInputEditText().setText(prefString);

         ActionButton doneButton = binding.addTripDoneBtn;
         Intrinsics.checkNotNullExpressionValue(doneButton, "addTripDoneBtn");
         setDoneButton(doneButton);
         // Called only once the header is stored, because updateHeaderText reads it through
         // getHeader.
         updateHeaderText();

         // If onCreateView found no context, this throws UninitializedPropertyAccessException and
         // no presenter is built.
         Context context = this.safeContext;
         if (context == null) {
             Intrinsics.throwUninitializedPropertyAccessException("safeContext");
         }
         // The fragment is passed in two roles, whose types AddTripPresenter defines; init runs
         // last, after every widget field is set.
         AddTripPresenter addTripPresenter = new AddTripPresenter(context, this, this);
         this.presenter = addTripPresenter;
         addTripPresenter.init();
     }


    @Override
    public void setLastNameInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.lastNameInput = textInput;
    }

}
