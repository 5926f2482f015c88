/*
 * Gives the vouchers assistant the page's header, list, empty view and loading dialog. It also
 * gives the state handler in which the assistant keeps the loading flag and the loaded vouchers.
 */
package app.profile.view;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.dialog.keys.LoadingDialog;
import app.profile.service.VouchersStateHandler;

/**
 * The vouchers page as its assistant drives it.
 */
public interface VouchersView {
    PageHeader getVouchersHeader();

    RecyclerView getVoucherRecyclerView();

    EmptyView getEmptyView();

    LoadingDialog getLoadingDialog();

    VouchersStateHandler getStateHandler();
}
