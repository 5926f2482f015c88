/*
 * Switches the bridavia_fragment_checking_bag_in screen between three included layouts (loading,
 * success and error) according to a RegisterResult, with an included toolbar above them. A caller
 * hands in the value with setResult, which sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and, if bit 0x1 or 0x2 was
 * set, shows each layout only when the result is that layout's constant. invalidateAll uses bit
 * 0x2 to force the same pass without a new value.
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
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.model.RegisterResult;

/** Binding of bridavia_fragment_checking_bag_in.xml, as the data-binding compiler writes it. */
public class CheckingBagInBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final BagCheckInLoadingLayoutBinding loadingLayout;
    @NonNull
    public final BagCheckInSuccessLayoutBinding successLayout;
    @NonNull
    public final BagCheckInErrorLayoutBinding errorLayout;

    public CheckingBagInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields: the views change only through setResult or invalidateAll, never
        // through onFieldChange.
        super(bindingComponent, root, 0);
        this.toolbar = (ToolbarBinding) bind(bindingComponent, root.findViewById(R.id.toolbar), R.layout.bridavia_toolbar);
        // Each included layout gets its own binding, built from the view with the include's id.
        // That binding's root is what executeBindings shows or hides.
        this.loadingLayout = (BagCheckInLoadingLayoutBinding) bind(bindingComponent, root.findViewById(R.id.loading_layout), R.layout.bridavia_layout_bag_check_in_loading);
        this.successLayout = (BagCheckInSuccessLayoutBinding) bind(bindingComponent, root.findViewById(R.id.success_layout), R.layout.bridavia_layout_bag_check_in_success);
        this.errorLayout = (BagCheckInErrorLayoutBinding) bind(bindingComponent, root.findViewById(R.id.error_layout), R.layout.bridavia_layout_bag_check_in_error);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CheckingBagInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_fragment_checking_bag_in, root, attachToRoot);
    }

    @Nullable
    private RegisterResult mResult;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * the binding is used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Shows the part of the screen for the check-in state: loading, success, or the error with retry. */
    public void setResult(@Nullable RegisterResult result) {
        // The value is stored before the rebind is requested, so the pass that follows reads it. A
        // null result hides all three layouts.
        mResult = result;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the bits in one locked step means a setResult that arrives
            // during this pass sets a fresh bit and starts another pass, so its update is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: from the constructor's 0x2, setResult(RegisterResult.Success) makes the flags
        // 0x3. Since 0x3 & 0x3 != 0, successLayout becomes VISIBLE and the other two become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE, not INVISIBLE, so a hidden layout takes no space. A value that is none of the
            // three constants hides every layout.
            loadingLayout.getRoot().setVisibility(mResult == RegisterResult.Loading ? View.VISIBLE : View.GONE);
            successLayout.getRoot().setVisibility(mResult == RegisterResult.Success ? View.VISIBLE : View.GONE);
            errorLayout.getRoot().setVisibility(mResult == RegisterResult.Error ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after each
            // setResult or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is dropped. This still works because 0x2
            // alone passes the 0x3 test, and executeBindings reads mResult directly.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The result is set only through setResult, so every variableId is refused here.
        return false;
    }
}
