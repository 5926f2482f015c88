/*
 * Gives typed access to the bridavia_fragment_deregister_ebt layout: eight views for the
 * instructions, progress, result and buttons, plus three included layouts, each with a binding of
 * its own. The layout itself declares no variables, so executeBindings is empty and the screen's
 * code drives every view directly. Of the included bindings, only layoutRegisterEbtInfo keeps
 * state. Its button text changes only when the caller invokes setNfcEnabled on it, because this
 * class never passes any value down.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_fragment_deregister_ebt.xml, as the data-binding compiler writes it. */
public class DeregisterEbtFragmentBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so code that needs a container's own API must cast it.
     * updateProgressGroup below is the same.
     */
    @NonNull
    public final View layoutEbtInstructions;
    @NonNull
    public final View updateProgressGroup;
    @NonNull
    public final ImageView ivRegisterStatus;
    @NonNull
    public final ProgressBar pbUpdatingTag;
    @NonNull
    public final TextView tvRegisterProgress;
    @NonNull
    public final ImageView ivRegisterResult;
    @NonNull
    public final Button btnCloseFramework;
    @NonNull
    public final Button btnTryAgain;
    @NonNull
    public final ToolbarEbtBinding toolbar;
    @NonNull
    public final EbtTextLayoutBinding layoutEbtText;
    @NonNull
    public final EbtInfoLayoutBinding layoutRegisterEbtInfo;

    public DeregisterEbtFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With zero observable fields the base class tracks nothing, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        this.layoutEbtInstructions = root.findViewById(R.id.layout_ebt_instructions);
        this.updateProgressGroup = root.findViewById(R.id.update_progress_group);
        this.ivRegisterStatus = root.findViewById(R.id.iv_register_status);
        this.pbUpdatingTag = root.findViewById(R.id.pb_updating_tag);
        this.tvRegisterProgress = root.findViewById(R.id.tv_register_progress);
        this.ivRegisterResult = root.findViewById(R.id.iv_register_result);
        this.btnCloseFramework = root.findViewById(R.id.btn_close_framework);
        this.btnTryAgain = root.findViewById(R.id.btn_try_again);
        // This include uses bridavia_toolbar_ebt and so a ToolbarEbtBinding, not the
        // ToolbarBinding the non-EBT fragment bindings here use.
        this.toolbar = (ToolbarEbtBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar_ebt);
        this.layoutEbtText = (EbtTextLayoutBinding) bind(bindingComponent, root.findViewById(R.id.layout_ebt_text), R.layout.bridavia_layout_ebt_text);
        // The EbtInfoLayoutBinding returned here is a separate binding. Its button text changes
        // only through its own setNfcEnabled, which this class never calls.
        this.layoutRegisterEbtInfo = (EbtInfoLayoutBinding) bind(bindingComponent, root.findViewById(R.id.layout_register_ebt_info), R.layout.bridavia_layout_ebt_info);
        root.setTag(null);
        // setRootTag ties this binding to the root after its plain tag has been cleared, so
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // This only schedules a pass over the empty executeBindings. The included bindings keep
        // whatever state they hold.
        invalidateAll();
    }

    @NonNull
    public static DeregisterEbtFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, which returns this binding. attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_deregister_ebt, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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
        // This layout has no variables, so any variableId is refused.
        return false;
    }
}
