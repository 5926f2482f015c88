/*
 * Gives typed access to the bridavia_fragment_start layout: a scroll view, an email field with its
 * error text, a terms area with a check box and a terms text, a proceed button, a more-info
 * button, and an included toolbar with its own binding. The layout declares no variables.
 * Validation, error display and clicks are all done by the code that inflates this binding and
 * works on the fields, because executeBindings is empty.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_fragment_start.xml, as the data-binding compiler writes it. */
public class BridaviaFragmentStartBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final TextView tvEmailError;
    /**
     * Typed only as View, so any container-specific call needs a cast by the caller.
     */
    @NonNull
    public final View layoutAcceptTerms;
    @NonNull
    public final CheckBox cbAcceptTerms;
    @NonNull
    public final TextView tvTermsOfService;
    @NonNull
    public final Button btnProceed;
    @NonNull
    public final Button btnMoreInfo;
    @NonNull
    public final ToolbarBinding toolbar;

    public BridaviaFragmentStartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With zero observable fields, changes never come back through onFieldChange.
        super(bindingComponent, root, 0);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.etEmail = root.findViewById(R.id.et_email);
        this.tvEmailError = root.findViewById(R.id.tv_email_error);
        this.layoutAcceptTerms = root.findViewById(R.id.layout_accept_terms);
        this.cbAcceptTerms = root.findViewById(R.id.cb_accept_terms);
        this.tvTermsOfService = root.findViewById(R.id.tv_terms_of_service);
        this.btnProceed = root.findViewById(R.id.btn_proceed);
        this.btnMoreInfo = root.findViewById(R.id.btn_more_info);
        // The included toolbar is bound as its own ToolbarBinding from the view with the include's
        // id.
        this.toolbar = (ToolbarBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar);
        root.setTag(null);
        // The root's plain tag is cleared first, then setRootTag links this binding to it so that
        // DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // This just schedules a pass over the empty executeBindings, and no view changes.
        invalidateAll();
    }

    @NonNull
    public static BridaviaFragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns this binding. attachToRoot decides
        // whether the view joins root.
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_start, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables, so there is never pending work.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variableId is refused, because the layout has no variables.
        return false;
    }
}
