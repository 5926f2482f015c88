/*
 * Checks ACCESS_FINE_LOCATION against the stored context on each call. hasPermissions and
 * isPermissionGranted are other names for that same check and always give the same answer. Nothing
 * here requests the permission; it only checks it.
 */
package com.bridavia.ebtframework.util.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** The permission the flow asks for: precise location, which the Bluetooth scan needs. */
public final class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissions() {
        return hasLocationPermission();
    }

    public boolean isPermissionGranted() {
        return hasLocationPermission();
    }
}
