/*
 * Hosts the vouchers screen. onCreateView builds a non-dismissible loading dialog, a
 * VouchersStateHandler and a VouchersAssistant, then inflates the layout. onViewCreated stores the
 * header, the recycler view and the empty view, and only then calls the assistant's setUp with
 * true and reports the screen. onStart and onStop forward to the assistant. The views, dialog and
 * state handler are exposed through VouchersView getters, each of which throws while its field is
 * unassigned.
 */
package app.profile.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidLibs.databinding.FragmentVouchersBinding;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.dialog.keys.LoadingDialog;
import app.profile.assistant.VouchersAssistant;
import app.profile.service.VouchersStateHandler;
import app.profile.view.VouchersView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VouchersFragment extends Fragment implements VouchersView {

    /**
     * Assigned in onCreateView and read through getBinding, which throws while it is null.
     */
    private FragmentVouchersBinding binding;
    private FragmentCallbacks tracker;
    private Context localContext;
    private AppCompatActivity safeActivity;

    private FragmentVouchersBinding getBinding() {
        FragmentVouchersBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Injects only the screen-tracking callbacks. A null value makes onViewCreated skip
         * tracking.
         */
        public final VouchersFragment create(FragmentCallbacks fragmentCallbacks) {
            VouchersFragment fragment = new VouchersFragment();
            fragment.setTracker(fragmentCallbacks);
            return fragment;
        }
    }

    public FragmentCallbacks getTracker() {
        return this.tracker;
    }

    public void setTracker(FragmentCallbacks fragmentCallbacks) {
        this.tracker = fragmentCallbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            localContext = context;
        }

        // Built with localContext, which stays null if getContext returned null on this first
        // call. Setting it non-dismissible before storing it means the assistant only ever sees
        // the non-dismissible dialog.
        LoadingDialog ld = new LoadingDialog(localContext);
        ld.setDismissible(false);
        setLoadingDialog(ld);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
            safeActivity = (AppCompatActivity) activity;
        }

        setStateHandler(new VouchersStateHandler());
        // Created before inflation, while every view getter would still throw. The views are only
        // used from setUp onward.
        vouchersAssistant = new VouchersAssistant(localContext, this, safeActivity, this);

        binding = FragmentVouchersBinding.inflate(inflater, container, false);
        ConstraintLayout cl = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(cl, "binding.root");
        return cl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PageHeader header = getBinding().vouchersPageHeader;
        Intrinsics.checkNotNullExpressionValue(header, "binding.vouchersPageHeader");
        setVouchersHeader(header);

        RecyclerView rv = getBinding().vouchersRecyclerView;
        Intrinsics.checkNotNullExpressionValue(rv, "binding.vouchersRecyclerView");
        setVoucherRecyclerView(rv);

        EmptyView ev = getBinding().voucherEmptyView;
        Intrinsics.checkNotNullExpressionValue(ev, "binding.voucherEmptyView");
        setEmptyView(ev);

        // Called after the header, list and empty view are stored, so their getters return views
        // instead of throwing.
        vouchersAssistant.setUp(true);

        FragmentCallbacks tracker = getTracker();
        if (tracker != null) {
            tracker.trackScreen("VOUCHERS");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop in onStop. Both read the private field directly, which relies on
        // onCreateView having run first.
        vouchersAssistant.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        vouchersAssistant.stop();
    }

    /**
     * Private with no getter. It stays null until onCreateView, so onStart and onStop depend on
     * the normal lifecycle order.
     */
    private VouchersAssistant vouchersAssistant;

    @Override
    public PageHeader getVouchersHeader() {
        PageHeader ph = this.vouchersHeader;
        if (ph == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vouchersHeader");
        }
        return ph;
    }

    public void setVouchersHeader(PageHeader vouchersHeader) {
        Intrinsics.checkNotNullParameter(vouchersHeader, "<set-?>");
        this.vouchersHeader = vouchersHeader;
    }

    public VouchersStateHandler stateHandler;

    @Override
    public RecyclerView getVoucherRecyclerView() {
        RecyclerView rv = this.voucherRecyclerView;
        if (rv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voucherRecyclerView");
        }
        return rv;
    }

    public void setVoucherRecyclerView(RecyclerView voucherRecyclerView) {
        Intrinsics.checkNotNullParameter(voucherRecyclerView, "<set-?>");
        this.voucherRecyclerView = voucherRecyclerView;
    }

    @Override
    public EmptyView getEmptyView() {
        EmptyView ev = this.emptyView;
        if (ev == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        }
        return ev;
    }

    public void setEmptyView(EmptyView emptyView) {
        Intrinsics.checkNotNullParameter(emptyView, "<set-?>");
        this.emptyView = emptyView;
    }

    /**
     * Unlike in the profile screen, this getter throws when the dialog is unset rather than
     * returning null.
     */
    @Override
    public LoadingDialog getLoadingDialog() {
        LoadingDialog oBinding = this.loadingDialog;
        if (oBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        return oBinding;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    public LoadingDialog loadingDialog;

    /**
     * Set in onCreateView with a fresh handler each time the view is created.
     */
    @Override
    public VouchersStateHandler getStateHandler() {
        VouchersStateHandler sh = this.stateHandler;
        if (sh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateHandler");
        }
        return sh;
    }

    public void setStateHandler(VouchersStateHandler stateHandler) {
        Intrinsics.checkNotNullParameter(stateHandler, "<set-?>");
        this.stateHandler = stateHandler;
    }

    public RecyclerView voucherRecyclerView;
    public EmptyView emptyView;
    public PageHeader vouchersHeader;

}
