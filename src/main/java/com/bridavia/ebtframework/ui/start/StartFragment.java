/*
 * Runs the login start screen, where the user types an email address, must tick the terms checkbox
 * before Proceed is enabled, and then submits the address to a view model shared across the
 * activity. The fragment builds its views in onCreateView, then subscribes in onViewCreated to
 * four view-model streams: the stored email, terms accepted, email invalid and login complete. The
 * last of these hides the keyboard and navigates on. The invalid-email event and the text watcher
 * flip the same two views, the terms row and the error text, between an error state and a normal
 * state. Each user action is reported to analytics when an analytics object is present.
 */
package com.bridavia.ebtframework.ui.start;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.databinding.BridaviaFragmentStartBinding;
import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtframework.model.analytics.ActionCode;
import com.bridavia.ebtframework.model.analytics.FlowEvent;
import com.bridavia.ebtframework.model.analytics.ParamKey;
import com.bridavia.ebtframework.model.analytics.ProgressEvent;
import com.bridavia.ebtframework.util.extensions.BooleanFormatter;
import com.bridavia.ebtframework.util.extensions.KeyboardUtils;
import com.bridavia.ebtframework.util.extensions.LinkifyUtils;
import com.bridavia.ebtframework.util.livedata.LiveDataObserver;
import com.bridavia.ebtframework.ui.EbtViewModel;
import com.bridavia.ebtframework.ui.ToolbarFragment;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class StartFragment extends ToolbarFragment {

    /**
     * Scoped to the activity's ViewModelStore in onCreate, so this fragment shares one instance
     * with other fragments of the same activity, and that instance outlives a recreated fragment
     * view.
     */
    private EbtViewModel viewModel;
    private BridaviaFragmentStartBinding binding;
    /**
     * Read once when the fragment object is constructed; it may be null, so every use below checks
     * it first.
     */
    private Analytics analytics = BridaviaFramework.Companion.getInstance().getConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(
                requireActivity().getViewModelStore(),
                AppGraph.getInstance().getViewModelFactory()
        ).get(EbtViewModel.class);
        // Runs on every fragment creation, before any observer is attached in onViewCreated.
        viewModel.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaFragmentStartBinding.inflate(inflater, container, false);
        // Observers below use getViewLifecycleOwner instead, so they are dropped when the view is
        // destroyed and are not added twice when it is rebuilt.
        binding.setLifecycleOwner(this);
        setupToolbar(binding.toolbar, false, true, false);

        setupClickListeners();
        setupFocusListener();
        setupEmailTextWatcher();

        String textPartOne = getResources().getString(R.string.bridavia_login_terms_accept_the);
        String textPartTwo = getResources().getString(R.string.bridavia_login_terms);

        // The full sentence is the two strings joined by a space, and the second string is also
        // passed on its own to LinkifyUtils.
        LinkifyUtils.linkify(binding.tvTermsOfService, textPartOne + " " + textPartTwo, textPartTwo);

        if (analytics != null) {
            analytics.logFlowAction(FlowEvent.LOGIN_INFO, null);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeViewModel();

        binding.toolbar.toolbarContainer.setBackgroundColor(Color.TRANSPARENT);

        // Posting defers the scroll until after layout, so fullScroll(FOCUS_DOWN) sees the
        // measured content and lands at the bottom of the form.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void setupClickListeners() {
        binding.btnMoreInfo.setOnClickListener(v -> {
            launchMoreInfo();
            if (analytics != null) {
                analytics.logAction(ActionCode.LOGIN_MORE_INFO, null);
            }
        });
        binding.btnProceed.setOnClickListener(v -> {
            // The same field text is read twice, once to submit it with the app UUID and once to
            // log it under ParamKey.EMAIL.
            viewModel.submitEmail(String.valueOf(binding.etEmail.getText()),
                    BridaviaFramework.Companion.getInstance().getAppUuid());
            Map map = MapsKt.mutableMapOf(TuplesKt.to(ParamKey.EMAIL, String.valueOf(binding.etEmail.getText())));
            if (analytics != null) {
                analytics.logAction(ActionCode.LOGIN_PROCEED, map);
            }
        });
        // The checked state alone drives whether Proceed is enabled. This listener also fires on
        // the programmatic setChecked(true) in the terms-accepted observer, which logs a progress
        // event there as well.
        binding.cbAcceptTerms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Map map = MapsKt.mapOf(TuplesKt.to(ParamKey.TERMS_OF_SERVICE_CHECKED,
                    BooleanFormatter.format(isChecked)));
            if (analytics != null) {
                analytics.logProgress(ProgressEvent.TERMS_OF_SERVICE_CHECKED, map);
            }
            binding.btnProceed.setEnabled(isChecked);
        });
        // Click listeners fire only on user taps, so this action is logged separately from the
        // checked-change progress event above.
        binding.cbAcceptTerms.setOnClickListener(v -> {
            if (analytics != null) {
                analytics.logAction(ActionCode.LOGIN_ACCEPT_TERMS_OF_SERVICE, null);
            }
        });
        binding.tvTermsOfService.setOnClickListener(v -> {
            if (analytics != null) {
                analytics.logAction(ActionCode.LOGIN_TERMS_OF_SERVICE, null);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.hideKeyboard(activity);
            }

            launchTermsOfService();
        });
        binding.etEmail.setOnClickListener(v -> {
            if (analytics != null) {
                analytics.logAction(ActionCode.LOGIN_EDIT_EMAIL, null);
            }
        });
    }

    private void setupFocusListener() {
        binding.etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            // Only INVISIBLE is promoted to VISIBLE. A GONE row means the invalid-email error is
            // showing, and only the text watcher undoes that state.
            if (hasFocus && binding.layoutAcceptTerms.getVisibility() == View.INVISIBLE) {
                binding.layoutAcceptTerms.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupEmailTextWatcher() {
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the user begins to edit the email field, but has not blurred the
                // field, assume it is no longer valid
                if (binding.layoutAcceptTerms.getVisibility() == View.GONE
                        && binding.tvEmailError.getVisibility() == View.VISIBLE) {
                    binding.layoutAcceptTerms.setVisibility(View.VISIBLE);
                    binding.tvEmailError.setVisibility(View.GONE);
                    // This swaps back the normal background, replacing the error drawable set by
                    // the email-invalid observer.
                    binding.etEmail.setBackground(ResourcesCompat.getDrawable(
                            getResources(),
                            R.drawable.bridavia_bg_emailbox,
                            null));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no op
            }
        });
    }

    private void observeViewModel() {
        viewModel.getEmail().observe(getViewLifecycleOwner(), email -> {
            // An empty stored email keeps the terms row GONE. setText then fires onTextChanged,
            // which only acts while the error text is visible.
            binding.layoutAcceptTerms.setVisibility(email.toString().isEmpty() ? View.GONE : View.VISIBLE);
            binding.etEmail.setText(email);
        });
        // Each lambda returns Unit.INSTANCE because LiveDataObserver takes a Kotlin function type.
        viewModel.getTermsAccepted().observe(getViewLifecycleOwner(), new LiveDataObserver<Unit>(unit -> {
            binding.cbAcceptTerms.setChecked(true);
            binding.btnProceed.setEnabled(true);
            return Unit.INSTANCE;
        }));
        viewModel.getEmailInvalid().observe(getViewLifecycleOwner(), new LiveDataObserver<Unit>(unit -> {
            binding.etEmail.setBackground(ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.bridavia_bg_emailbox_error,
                    null));
            // GONE terms plus a VISIBLE error is the exact pair that onTextChanged tests for when
            // it clears the error as the user edits.
            binding.layoutAcceptTerms.setVisibility(View.GONE);
            binding.tvEmailError.setVisibility(View.VISIBLE);

            // The field text is logged at the time the event arrives, which may differ from the
            // text that was submitted if the user has typed since.
            Map map = MapsKt.mapOf(TuplesKt.to(ParamKey.EMAIL, String.valueOf(binding.etEmail.getText())));
            if (analytics != null) {
                analytics.logProgress(ProgressEvent.LOGIN_EMAIL_NOT_VALID, map);
            }
            return Unit.INSTANCE;
        }));
        viewModel.getLoginComplete().observe(getViewLifecycleOwner(), new LiveDataObserver<Unit>(unit -> {
            // getActivity() can return null once the fragment is detached, so the keyboard is
            // hidden only when an activity exists.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.hideKeyboard(activity);
            }

            // The next destination depends on the framework's flow type, and navigation is
            // attempted only when checkPrerequisites() finds every prerequisite met.
            if (checkPrerequisites()) {
                int actionId = getFlowDestination(BridaviaFramework.Companion.getInstance().getFlowType());
                // The action id is resolved from the framework's current flow type each time, so a
                // change to the flow type alters where the next login goes.
                FragmentKt.findNavController(this).navigate(actionId);
            }
            return Unit.INSTANCE;
        }));
    }

    private void launchTermsOfService() {
        // ACTION_VIEW with a fixed address lets the system choose a handler, such as a browser,
        // outside this app.
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://reroute.example/ebt_framework_tos")
                )
        );
    }

    private void launchMoreInfo() {
        // Unlike the terms link, this address comes from a string resource, so it can vary by
        // resource configuration.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.bridavia_find_out_more_url))));
    }
}
