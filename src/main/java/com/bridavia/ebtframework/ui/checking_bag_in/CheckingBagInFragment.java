/*
 * Shows the progress of a check-in driven by an EbtViewModel shared at activity scope, and moves
 * to the success screen after a delay once it succeeds. onCreate gets the view model from the
 * activity's ViewModelStore through the app graph's factory and calls start. onViewCreated then
 * observes its state LiveData with the view lifecycle owner, and each RegisterResult passes
 * through dispatchState into updateState. updateState binds the result, schedules navigation on
 * success and toggles the close button. The retry button restarts the view model, and onDestroy
 * cancels any pending navigation.
 */
package com.bridavia.ebtframework.ui.checking_bag_in;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.Ids;
import com.bridavia.ebtframework.databinding.CheckingBagInBinding;
import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtframework.di.viewmodel.EbtViewModelFactory;
import com.bridavia.ebtframework.model.RegisterResult;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.analytics.EbtFlowActionCode;
import com.bridavia.ebtframework.ui.EbtViewModel;
import com.bridavia.ebtframework.ui.ToolbarFragment;
import com.bridavia.ebtframework.util.livedata.LiveDataObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class CheckingBagInFragment extends ToolbarFragment {
    private HashMap viewCache;

    private CheckingBagInBinding binding;
    private EbtViewModel viewModel;
    /**
     * Bound to the looper of the thread that constructs the fragment; posted navigation runs there
     * and is cancelled in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * Static bridge so the observer class can reach the private updateState.
     */
    public static final void dispatchState(CheckingBagInFragment checkingBagInFragment, RegisterResult registerResult) {
        checkingBagInFragment.updateState(registerResult);
    }

    /**
     * Static accessor the retry listener uses to reach the view model.
     */
    public static final EbtViewModel getViewModel(CheckingBagInFragment checkingBagInFragment) {
        return checkingBagInFragment.viewModel;
    }

    private final void updateState(RegisterResult registerResult) {
        // Every result reaches the binding first, so layout expressions update for each state;
        // only Success goes on to schedule navigation.
        binding.setResult(registerResult);
        if (registerResult == RegisterResult.Success) {
            long delay = CheckingBagInDelays.getSuccessDelay();
            // Navigation is deferred so the success state stays visible for the delay;
            // removeCallbacksAndMessages in onDestroy drops the post if the fragment goes away
            // first.
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FragmentKt.findNavController(CheckingBagInFragment.this).navigate(Ids.checkInSuccess);
                }
            }, delay);
        }
        // INVISIBLE keeps the button's space, so the toolbar layout does not shift.
        ImageButton imageButton = binding.toolbar.btnClose;
        // Hide the close button while the check-in is loading
        imageButton.setVisibility(registerResult == RegisterResult.Loading ? View.INVISIBLE : View.VISIBLE);
    }

    private final void setupRetryButton() {
        binding.errorLayout.btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Restarts the same activity-scoped view model; its new states reach updateState
                // through the observer already registered.
                getViewModel(CheckingBagInFragment.this).start();
                Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
                if (config != null) {
                    config.trackAction(DeregisterActionCode.CHECK_IN_LOADING_TRY_AGAIN, null);
                }
            }
        });
    }

    private final void observeViewModel() {
        EbtViewModel ebtViewModel = this.viewModel;

        // Kotlin Function1 adapter: invoke casts the emitted value to RegisterResult, forwards it,
        // and returns Unit as a Kotlin function with no result must. super(1) declares an arity of
        // one.
        final class StateChangedLambda extends Lambda implements Function1 {
            public final void onStateChanged(RegisterResult it) {
                CheckingBagInFragment.dispatchState(CheckingBagInFragment.this, it);
            }

            @Override
            public Object invoke(Object obj) {
                onStateChanged((RegisterResult) obj);
                return Unit.INSTANCE;
            }

            StateChangedLambda() {
                super(1);
            }
        }
        // Tied to the view lifecycle owner, so the observation ends at onDestroyView and a
        // recreated view does not leave an extra observer behind.
        ebtViewModel.getState().observe(getViewLifecycleOwner(), new LiveDataObserver<>(new StateChangedLambda()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EbtViewModelFactory factory = AppGraph.getComponent().getViewModelFactory();
        ComponentActivity activity = requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // Scoped to the activity's store, so fragments of this activity that ask the same way get
        // the same EbtViewModel, and it outlives this fragment.
        EbtViewModel ebtViewModel = new ViewModelProvider(viewModelStore, factory).get(EbtViewModel.class);
        this.viewModel = ebtViewModel;
        // Runs in each onCreate, so a recreated fragment starts the shared view model again.
        ebtViewModel.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CheckingBagInBinding.inflate(getLayoutInflater(), container, false);
        binding.setLifecycleOwner(this);
        setupToolbar(binding.toolbar, false, false, false);
        // Must follow inflation, because the retry button lives inside the binding.
        setupRetryButton();
        Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
        if (config != null) {
            config.trackScreen(EbtFlowActionCode.CHECK_IN_LOADING, null);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including a
        // scheduled success navigation.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observation starts only after the view exists, because updateState writes into the
        // binding and toolbar.
        observeViewModel();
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
