/*
 * Shows a profile string in the popup's email text view through a dirty-flag cycle. setProfile
 * stores the string and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings then
 * copies and clears the flags under the lock, and writes the text when either bit was set.
 */
package com.bridavia.ebtframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bridavia.ebtframework.R;

/** Binding of bridavia_popup_profile.xml, as the data-binding compiler writes it. */
public class PopupProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvProfileEmail;

    public PopupProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvProfileEmail = root.findViewById(R.id.tv_profile_email);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bridavia_popup_profile, root, attachToRoot);
    }

    @Nullable
    private String mProfile;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before any
     * binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public void setProfile(@Nullable String profile) {
        mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed in one locked step. A setProfile arriving during the pass
            // sets its bit anew and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setProfile alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text
        // is set; with flags at 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            tvProfileEmail.setText(mProfile);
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
            // Plain assignment rather than OR is enough here, because bit 0x2 alone already forces
            // the text write.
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
        return false;
    }
}
