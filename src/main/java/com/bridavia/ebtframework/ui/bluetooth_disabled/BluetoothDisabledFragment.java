/*
 * Shows a screen telling the user that Bluetooth is off, with a button that opens the system
 * Bluetooth settings, and leaves the screen by itself once Bluetooth turns on. A broadcast
 * receiver listens for adapter state changes. When the state becomes on and checkPrerequisites
 * passes, it asks getFlowDestination for the destination that matches the current flow type and
 * navigates there. onCreateView sets up the toolbar, attaches a shared click listener and reports
 * the screen to analytics when a config is present.
 */
package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.databinding.BluetoothDisabledBinding;
import com.bridavia.ebtframework.model.FlowState;
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

public final class BluetoothDisabledFragment extends ToolbarFragment {
    private HashMap viewCache;

    private BluetoothDisabledBinding binding;

    /**
     * Registered against the activity in onCreate and removed in onDestroy. It navigates only when
     * Bluetooth reports on and the prerequisites pass.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction()) && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE) == BluetoothAdapter.STATE_ON && isNavigationAllowed(BluetoothDisabledFragment.this)) {
                // A missing state extra yields Integer.MIN_VALUE, which never equals STATE_ON, so such
                // broadcasts are ignored. The destination follows the current flow type.
                int destination = getDestinationFor(BluetoothDisabledFragment.this, BridaviaFramework.Companion.getInstance().getFlowType());
                FragmentKt.findNavController(BluetoothDisabledFragment.this).navigate(destination);
            }
        }
    };

    /**
     * Stateless listener shared through one instance, so every inflated view reuses the same
     * object and none holds a reference to a fragment.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        static final ButtonClickListener INSTANCE = new ButtonClickListener();

        private ButtonClickListener() {
        }

        @Override
        public final void onClick(View view) {
            Context context = view.getContext();
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            // The view's context need not be an activity, and starting an activity from a
            // non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Static bridge so the anonymous receiver can call the fragment's inherited
     * checkPrerequisites; the result is returned unchanged.
     */
    public static final boolean isNavigationAllowed(BluetoothDisabledFragment fragment) {
        return fragment.checkPrerequisites();
    }

    /**
     * Static bridge to getFlowDestination, which maps a flow state to a navigation destination id.
     */
    public static final int getDestinationFor(BluetoothDisabledFragment fragment, FlowState flowState) {
        return fragment.getFlowDestination(flowState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered on the activity rather than tied to the view, so the receiver keeps listening
        // while the view is destroyed and recreated, until onDestroy removes it.
        requireActivity().registerReceiver(stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BluetoothDisabledBinding.inflate(inflater, container, false);
        // Lets LiveData bound in the layout update according to this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        setupToolbar(binding.toolbar, false, true, false);
        binding.button.setOnClickListener(ButtonClickListener.INSTANCE);
        Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
        // Analytics is optional; with no config the screen view is not reported.
        if (config != null) {
            config.trackScreen(EbtFlowActionCode.BLUETOOTH_DISABLED, null);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so both calls must stay in these matching lifecycle
        // methods.
        requireActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views when the view hierarchy is torn down, so none is reused by the next
        // onCreateView.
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
