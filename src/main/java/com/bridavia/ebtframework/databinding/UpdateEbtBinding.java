/*
 * Binds the update activity layout and keeps one reference, the FragmentContainerView with id
 * nav_host_fragment, found in the constructor. There are no variables or expressions, so the
 * rebind hooks do nothing.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_activity_update.xml, as the data-binding compiler writes it. */
public class UpdateEbtBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView navHostFragment;

    public UpdateEbtBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // If the inflated layout lacks nav_host_fragment, this field is null despite @NonNull.
        this.navHostFragment = root.findViewById(R.id.nav_host_fragment);
        // The plain tag is cleared so that setRootTag can record this binding on the root for
        // retrieval from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UpdateEbtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns this type for bridavia_activity_update.
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_activity_update, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Just requests a rebind; there are no dirty bits to set.
     */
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
