/*
 * Reports whether Bluetooth is on by asking the system Bluetooth service on every call. A device
 * with no manager or no adapter counts as off.
 */
package com.bridavia.ebtframework.util.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothHelper {
    private final Context context;

    public BluetoothHelper(Context context) {
        this.context = context;
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
