/*
 * Shows a screen for when no devices were found, with a toolbar and one button. The button follows
 * the navigation action to the device scan screen. Unlike the location screens, it logs no
 * analytics.
 */
package com.bridavia.ebtframework.ui.no_devices_found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.databinding.BridaviaFragmentNoDevicesFoundBinding;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

/**
 * Screen: [NoDevicesFoundFragment]
 * View to show when no devices are found
 */
public final class NoDevicesFoundFragment extends ToolbarFragment {

    private HashMap viewCache;
    private BridaviaFragmentNoDevicesFoundBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached, and setting the lifecycle owner lets bound layout data
        // follow this fragment.
        binding = BridaviaFragmentNoDevicesFoundBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);


        // No profile button; close shown, back hidden.
        setupToolbar(binding.toolbar, false, true, false);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each tap uses the NavController found from this fragment to follow the scan
                // action, and no analytics event is logged for the tap.
                FragmentKt.findNavController(NoDevicesFoundFragment.this).navigate(Ids.ACTION_TO_SCAN_FOR_DEVICES);

            }
        });

        return binding.getRoot();
    }

    /**
     * Life cycle event: Clears the view cache.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the superclass has torn down the view, so the cache is emptied once the
        // view is gone.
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
