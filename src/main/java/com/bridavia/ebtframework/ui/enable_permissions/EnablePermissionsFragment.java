/*
 * Asks for fine location permission and routes the flow from the answer. onCreateView wires the
 * turn-on button, which requests the permission with request code 1000. It also logs a denied
 * event up front if the permission is missing. onRequestPermissionsResult checks the permission
 * again rather than reading the grant arrays. If it is granted and the prerequisites pass, it
 * navigates to the flow's destination; if it is denied, it moves to the permission-denied screen.
 * Each analytics call is skipped when the config is null.
 */
package com.bridavia.ebtframework.ui.enable_permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.databinding.EnablePermissionsBinding;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode;
import com.bridavia.ebtframework.model.analytics.UpdateProgressEvent;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

public final class EnablePermissionsFragment extends ToolbarFragment {
    private HashMap viewCache;

    private EnablePermissionsBinding binding;
    /**
     * Read once when the fragment is constructed; the click listener instead reads the config
     * again on each click.
     */
    private final Analytics analytics = BridaviaFramework.Companion.getInstance().getConfig();

    /**
     * Static bridge letting the anonymous listener call the private permission request.
     */
    public static final void onEnableClicked(EnablePermissionsFragment enablePermissionsFragment) {
        enablePermissionsFragment.requestLocationPermission();
    }

    private final void requestLocationPermission() {
        // The code 1000 is matched in onRequestPermissionsResult; the two values must stay equal
        // or the answer is ignored.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EnablePermissionsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setupToolbar(binding.toolbar, false, true, false);
        // Logged on every view creation while the permission is missing, before the user has acted
        // on this screen.
        if (!getPermissionHelper().hasLocationPermission()) {
            if (analytics != null) {
                analytics.trackEvent(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_DENIED, null);
            }
        }
        binding.btnTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EnablePermissionsFragment.onEnableClicked(EnablePermissionsFragment.this);
                Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
                if (config != null) {
                    config.trackAction(DeregisterActionCode.REQUEST_PERMISSIONS_TURN_ON, null);
                }
            }
        });
        if (analytics != null) {
            analytics.trackScreen(EbtFlowActionCode.REQUEST_PERMISSIONS, null);
        }
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 1000) {
            // Reads the actual permission state instead of grantResults, so an empty result array
            // from an interrupted request is handled by whatever the current state is.
            if (getPermissionHelper().hasLocationPermission()) {
                // If the permission is granted but the prerequisites fail, nothing happens and
                // this screen stays. The accepted event is logged only after navigation.
                if (checkPrerequisites()) {
                    int destination = getFlowDestination(BridaviaFramework.Companion.getInstance().getFlowType());
                    FragmentKt.findNavController(this).navigate(destination);
                    if (analytics != null) {
                        analytics.trackEvent(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_ACCEPTED, null);
                    }
                }
            } else {
                if (analytics != null) {
                    analytics.trackEvent(UpdateProgressEvent.REQUEST_PERMISSIONS_LOCATION_DENIED, null);
                }
                FragmentKt.findNavController(this).navigate(Ids.permissionDenied);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views along with the view hierarchy.
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
