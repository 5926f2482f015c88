/*
 * Shows a screen for when the location permission is not granted. It has a description naming the
 * host app and a button that opens location settings through the settings helper. Creating the
 * view and tapping the button each log an analytics event when an analytics config exists. On
 * every resume, including after returning from settings, it checks the permission again. If the
 * permission is granted and the inherited prerequisites pass, it moves to the ready-to-check-in
 * screen, and it logs whether the permission was accepted or denied.
 */
package com.bridavia.ebtframework.ui.location_permission_disabled;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.LocationStrings;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode;
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent;
import com.bridavia.ebtframework.databinding.BridaviaFragmentLocationPermissionDisabledBinding;
import com.bridavia.ebtframework.util.settings.LocationSettingsHelper;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

/**
 * Screen: [LocationPermissionDisabledFragment]
 *
 * Display when the location permission is not granted.
 */
public final class LocationPermissionDisabledFragment extends ToolbarFragment {

    private HashMap viewCache;
    private BridaviaFragmentLocationPermissionDisabledBinding binding;

    /**
     * Turns the label resource id from the application's ApplicationInfo into a string, which
     * gives the app's display name.
     */
    private final String getAppName() {
        Context context = this.requireContext();
        Context labelContext = this.requireContext();
        return context.getString(labelContext.getApplicationInfo().labelRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaFragmentLocationPermissionDisabledBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        // Passes the same toolbar flags as the location-disabled screen.
        setupToolbar(binding.toolbar, false, true, false);

        TextView description = binding.tvLocationPermissionDisabledDescription;
        // The app name fills the format argument of the description string resource.
        description.setText(getString(LocationStrings.LOCATION_PERMISSION_DISABLED_DESCRIPTION, getAppName()));
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // getActivity returns null once the fragment is detached. In that case settings
                // are not opened, but the tap is still logged.
                FragmentActivity activity = LocationPermissionDisabledFragment.this.getActivity();
                if (activity != null) {
                    LocationSettingsHelper.openLocationSettings(activity);
                }

                Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
                if (config != null) {
                    config.logDeregisterAction(DeregisterActionCode.LOCATION_DISABLED_OPEN_SETTINGS, null);
                }

            }
        });
        Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
        if (config != null) {
            // Uses the same flow code as the location-disabled screen, so both screens report the
            // same flow action.
            config.logFlowAction(EbtFlowActionCode.LOCATION_DISABLED, null);
        }

        return binding.getRoot();
    }

    /**
     * Life cycle event: After we've returned from Settings, we should check to see if the user has granted the permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Navigation needs both the granted permission and passing prerequisites; otherwise the
        // user stays on this screen.
        if (getPermissionHelper().isPermissionGranted() && checkPrerequisites()) {
            FragmentKt.findNavController(this).navigate(Ids.ACTION_TO_READY_TO_CHECK_IN);
        }

        // The result is logged on every resume, including the first one right after the view is
        // created, whether or not navigation happened.
        if (getPermissionHelper().isPermissionGranted()) {
            Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
            if (config != null) {
                config.logUpdateProgress(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_ACCEPTED, null);
            }


        } else {
            Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
            if (config != null) {
                config.logUpdateProgress(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_DENIED, null);
            }

        }
    }

    /**
     * Life cycle event: Clears the view cache.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

}
