/*
 * Holds typed references to the vouchers layout: a page header, a list and an empty-state view
 * under a ConstraintLayout root. inflate builds the layout and passes it to bind, which looks each
 * child up once and stores it in a final field through the private constructor.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class FragmentVouchersBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PageHeader vouchersPageHeader;
    public final RecyclerView vouchersRecyclerView;
    public final EmptyView voucherEmptyView;

    private FragmentVouchersBinding(ConstraintLayout rootView, PageHeader vouchersPageHeader, RecyclerView vouchersRecyclerView, EmptyView voucherEmptyView) {
        this.rootView = rootView;
        this.vouchersPageHeader = vouchersPageHeader;
        this.vouchersRecyclerView = vouchersRecyclerView;
        this.voucherEmptyView = voucherEmptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentVouchersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added only when attachToParent is true, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVouchersBinding bind(View root) {
        // The cast fails for a root that is not a ConstraintLayout. Each lookup gives null if its
        // id is absent, so the fields can be null.
        ConstraintLayout rootView = (ConstraintLayout) root;
        PageHeader vouchersPageHeader = rootView.findViewById(R.id.vouchersPageHeader);
        RecyclerView vouchersRecyclerView = rootView.findViewById(R.id.vouchersRecyclerView);
        EmptyView voucherEmptyView = rootView.findViewById(R.id.voucherEmptyView);
        return new FragmentVouchersBinding(rootView, vouchersPageHeader, vouchersRecyclerView, voucherEmptyView);
    }
}
