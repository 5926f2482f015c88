/*
 * Gives typed access to the bridavia_fragment_enable_permissions layout: a turn-on button and the
 * included toolbar with its own binding. The layout declares no variables, so executeBindings is
 * empty. What the button does is wired by the code that inflates this binding.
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

/** Binding of bridavia_fragment_enable_permissions.xml, as the data-binding compiler writes it. */
public class EnablePermissionsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnTurnOn;
    @NonNull
    public final ToolbarBinding toolbar;

    public EnablePermissionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.btnTurnOn = root.findViewById(R.id.btn_turn_on);
        // The toolbar include is bound as its own ToolbarBinding, from the view carrying the
        // include's id.
        this.toolbar = (ToolbarBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar);
        root.setTag(null);
        // setRootTag links this binding to the root once its plain tag is cleared, for
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static EnablePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, which builds this binding. attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_enable_permissions, root, attachToRoot);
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
        // Every variableId is refused, because the layout has no variables.
        return false;
    }
}
