/*
 * Gives typed access to the bridavia_fragment_no_devices_found layout: one action button and an
 * included toolbar with its own binding. The layout has no variables, so the binding only looks up
 * views. Whatever the screen shows or does on a click is set through the public fields by the code
 * that inflates it.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_fragment_no_devices_found.xml, as the data-binding compiler writes it. */
public class BridaviaFragmentNoDevicesFoundBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ToolbarBinding toolbar;

    public BridaviaFragmentNoDevicesFoundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields.
        super(bindingComponent, root, 0);
        this.actionButton = root.findViewById(R.id.action_button);
        // The toolbar include is bound as a separate ToolbarBinding, from the view found by its
        // include id.
        this.toolbar = (ToolbarBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar);
        root.setTag(null);
        // After the plain tag is cleared, setRootTag attaches this binding to the root so that
        // DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BridaviaFragmentNoDevicesFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil does the inflation and creates this binding. attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_no_devices_found, root, attachToRoot);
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
        // Any variableId is refused, since there is nothing to set.
        return false;
    }
}
