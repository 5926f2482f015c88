package com.bridavia.ebtframework.util.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/** Opens the app's settings, where the location permission can be granted. */
public final class LocationSettingsHelper {
    private LocationSettingsHelper() {
    }

    public static void openLocationSettings(FragmentActivity activity) {
        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
