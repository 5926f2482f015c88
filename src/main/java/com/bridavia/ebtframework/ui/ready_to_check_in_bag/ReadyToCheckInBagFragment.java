/*
 * Shows the ready-to-check-in screen. Its button navigates to the connect-device screen and logs a
 * check-in action when an analytics config exists. In onCreate it takes the EbtViewModel from the
 * activity's ViewModelStore using the framework's factory. Because of that, it gets the same
 * instance as any other fragment of that activity that asks for the same class from the same
 * store.
 */
package com.bridavia.ebtframework.ui.ready_to_check_in_bag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.databinding.BridaviaFragmentReadyToCheckInBagBinding;
import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtframework.di.viewmodel.EbtViewModelFactory;
import com.bridavia.ebtframework.ui.EbtViewModel;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.HashMap;

public final class ReadyToCheckInBagFragment extends ToolbarFragment {

    private HashMap viewCache;
    private BridaviaFragmentReadyToCheckInBagBinding binding;
    private EbtViewModel viewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EbtViewModelFactory factory = AppGraph.getInstance().getViewModelFactory();
        // requireActivity throws if the fragment is not attached, but onCreate runs after
        // attachment, so the activity is available here.
        ComponentActivity activity = requireActivity();
        // Scoping the model to the activity's store rather than the fragment's keeps it alive
        // while fragments change within that activity.
        viewModel = new ViewModelProvider(activity.getViewModelStore(), factory).get(EbtViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaFragmentReadyToCheckInBagBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        // Unlike the other screens, the profile button shows here; close shown, back hidden.
        setupToolbar(binding.toolbar, true, true, false);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The navigate call comes first, so the check-in action is logged only after the
                // connect screen has been requested.
                FragmentKt.findNavController(ReadyToCheckInBagFragment.this).navigate(Ids.ACTION_TO_CONNECT_DEVICE);

                Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
                if (config != null) {
                    config.logDeregisterAction(DeregisterActionCode.CHECK_IN_BAG, null);
                }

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
