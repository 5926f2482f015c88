/*
 * Keeps the back and close buttons of the EBT toolbar layout, found by id in the constructor.
 * Unlike ToolbarBinding it has no profile button or container field. The register and image EBT
 * fragment bindings embed it.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_toolbar_ebt.xml, as the data-binding compiler writes it. */
public class ToolbarEbtBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnClose;

    public ToolbarEbtBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ids are looked up under this root, so a layout lacking btn_back or btn_close leaves that
        // field null.
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnClose = root.findViewById(R.id.btn_close);
        root.setTag(null);
        setRootTag(root);
        // Schedules a rebind that updates nothing because executeBindings is empty.
        invalidateAll();
    }

    @NonNull
    public static ToolbarEbtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_toolbar_ebt, root, attachToRoot);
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

    /**
     * Returns false for every id, since the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
