/*
 * Binds a layout holding one button whose text follows a nullable NFC flag. setNfcEnabled stores
 * the flag, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes the flags and clears them under the lock, then sets the button text again
 * if either bit was set.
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

/** Binding of bridavia_layout_update_ebt_info.xml, as the data-binding compiler writes it. */
public class UpdateEbtInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnActivateNfc;

    public UpdateEbtInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.btnActivateNfc = root.findViewById(R.id.btn_activate_nfc);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UpdateEbtInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_layout_update_ebt_info, root, attachToRoot);
    }

    @Nullable
    private Boolean mNfcEnabled;
    /**
     * Every bit starts set, so hasPendingBindings answers true before the first pass. The
     * constructor's invalidateAll then narrows this to 0x2, because field initializers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** Whether NFC is on: the button then shows the instructions, else it leads to the settings. */
    public void setNfcEnabled(@Nullable Boolean nfcEnabled) {
        mNfcEnabled = nfcEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the view is touched, so a setter called during the pass
            // sets a fresh bit and causes another rebind.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: for null or FALSE the button shows the activate-NFC text, and only TRUE
            // gives the instructions text, because Boolean.TRUE.equals(null) is false.
            btnActivateNfc.setText(Boolean.TRUE.equals(mNfcEnabled) ? R.string.bridavia_show_instructions : R.string.bridavia_activate_nfc);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted here, so the flag is set only through setNfcEnabled.
        return false;
    }
}
