/*
 * A single shared listener for dialog buttons that dismisses whichever dialog it is clicked in,
 * ignoring which button was pressed.
 */
package com.bridavia.ebtframework.ui;

import android.content.DialogInterface;

/** Cancel button of a dialog: closes it. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    static final DialogCancelListener instance = new DialogCancelListener();

    private DialogCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
