package com.bridavia.ebtframework.ui;

import android.content.DialogInterface;

/** Cancel button of a dialog: closes it. */
final class WirelessCancelListener implements DialogInterface.OnClickListener {
    static final WirelessCancelListener instance = new WirelessCancelListener();

    private WirelessCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
