/*
 * Looks up the views of the update-EBT fragment layout once, in the constructor, and exposes them
 * as final fields. These include three child bindings for the included toolbar, barcode and info
 * layouts. There are no variables or expressions, so setVariable rejects every id,
 * hasPendingBindings reports nothing and executeBindings has no work. The object serves as a typed
 * holder of view references.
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

/** Binding of bridavia_fragment_update_ebt.xml, as the data-binding compiler writes it. */
public class FragmentUpdateEbtBinding extends ViewDataBinding {
    @NonNull
    public final View layoutEbtInstructions;
    @NonNull
    public final View updateProgressGroup;
    @NonNull
    public final ProgressBar pbUpdatingTag;
    @NonNull
    public final TextView tvUpdateProgress;
    @NonNull
    public final ImageView ivUpdateResult;
    @NonNull
    public final Button btnCheckInMoreBags;
    @NonNull
    public final Button btnCloseFramework;
    @NonNull
    public final Button btnTryAgain;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final BarcodeLayoutBinding layoutBarcode;
    @NonNull
    public final UpdateEbtInfoLayoutBinding layoutUpdateEbtInfo;

    public FragmentUpdateEbtBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each findViewById returns null when the inflated layout lacks that id, despite the
        // @NonNull marks, so these ids must stay in step with the layout file.
        this.layoutEbtInstructions = root.findViewById(R.id.layout_ebt_instructions);
        this.updateProgressGroup = root.findViewById(R.id.update_progress_group);
        this.pbUpdatingTag = root.findViewById(R.id.pb_updating_tag);
        this.tvUpdateProgress = root.findViewById(R.id.tv_update_progress);
        this.ivUpdateResult = root.findViewById(R.id.iv_update_result);
        this.btnCheckInMoreBags = root.findViewById(R.id.btn_check_in_more_bags);
        this.btnCloseFramework = root.findViewById(R.id.btn_close_framework);
        this.btnTryAgain = root.findViewById(R.id.btn_try_again);
        // bind wraps the included view in the binding for the named layout. The cast requires that
        // layout id to resolve to ToolbarBinding, and the other two includes follow the same rule
        // with their own types.
        this.toolbar = (ToolbarBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar);
        this.layoutBarcode = (BarcodeLayoutBinding) bind(bindingComponent, root.findViewById(R.id.layout_barcode), R.layout.bridavia_layout_barcode);
        this.layoutUpdateEbtInfo = (UpdateEbtInfoLayoutBinding) bind(bindingComponent, root.findViewById(R.id.layout_update_ebt_info), R.layout.bridavia_layout_update_ebt_info);
        // The plain tag is cleared before setRootTag stores this binding on the root, so later
        // lookups of the binding from the root view find this object.
        root.setTag(null);
        setRootTag(root);
        // Requests a rebind pass; with an empty executeBindings it changes no view.
        invalidateAll();
    }

    @NonNull
    public static FragmentUpdateEbtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_update_ebt, root, attachToRoot);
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
        return false;
    }
}
