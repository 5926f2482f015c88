/*
 * Shows a screen for when device location is off, with a button that opens the system location
 * settings. Creating the view and tapping the button each log an analytics event, but only when
 * the framework has an analytics config. When the user comes back, onResume checks location again.
 * If location is on and the inherited prerequisites pass, it moves on to the ready-to-check-in
 * screen. Either way it logs whether it found location on or off.
 */
package com.bridavia.ebtframework.ui.location_disabled;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode;
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent;
import com.bridavia.ebtframework.databinding.BridaviaFragmentLocationDisabledBinding;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

/**
 * Screen: [LocationDisabledFragment]
 *
 * Display when location is not enabled.
 */
public final class LocationDisabledFragment extends ToolbarFragment {

    private HashMap viewCache;
    private BridaviaFragmentLocationDisabledBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root. setLifecycleOwner lets data-bound values in the layout
        // follow this fragment's lifecycle.
        binding = BridaviaFragmentLocationDisabledBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        // No profile button; close shown, back hidden.
        setupToolbar(binding.toolbar, false, true, false);

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the standard system location source settings page while this fragment
                // stays on the back stack, so onResume runs again when the user returns.
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                // The analytics config may be null, and in that case the tap is simply not logged.
                Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
                if (config != null) {
                    config.logDeregisterAction(DeregisterActionCode.LOCATION_DISABLED_TURN_ON, null);
                }

            }
        });
        // This is logged each time the view is created, so a recreated view logs the flow action
        // again.
        Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
        if (config != null) {
            config.logFlowAction(EbtFlowActionCode.LOCATION_DISABLED, null);
        }

        return binding.getRoot();
    }

    /**
     * Life cycle event: After we've returned from Settings, we should check to see if the user has enabled location.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold to move on. If location is on but the prerequisites fail, the
        // screen stays.
        if (getLocationHelper().isLocationEnabled() && checkPrerequisites()) {
            FragmentKt.findNavController(this).navigate(Ids.ACTION_TO_READY_TO_CHECK_IN);
        }
        // Logging runs after any navigate call and depends only on the location state, not on the
        // prerequisites.
        if (getLocationHelper().isLocationEnabled()) {
            Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
            if (config != null) {
                config.logUpdateProgress(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_ON, null);
            }


        } else {
            Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
            if (config != null) {
                config.logUpdateProgress(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_OFF, null);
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
