/*
 * Keeps one process-wide framework object holding the host activity, app UUID, email, exit
 * callback and analytics config. Companion.initialize must run before getInstance, which otherwise
 * throws. startWithBoardingPasses builds an API service and wraps it with the boarding passes and
 * the app UUID into two clients. startFlow then records the flow type and resets and reinitialises
 * the shared SDK through init. Last, it launches BridaviaUpdateEbtActivity with the email and
 * access token as extras.
 */
package com.bridavia.ebtframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bridavia.ebtframework.data.api.ApiConfig;
import com.bridavia.ebtframework.data.api.ApiService;
import com.bridavia.ebtframework.data.source.AppUuidProvider;
import com.bridavia.ebtframework.data.source.BagCheckInClient;
import com.bridavia.ebtframework.data.source.BoardingPassClient;
import com.bridavia.ebtframework.data.source.NoBoardingPasses;
import com.bridavia.ebtframework.model.AppUuidSource;
import com.bridavia.ebtframework.model.FlowState;
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;
import com.bridavia.ebtframework.viewmodel.ViewModelFactory;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import java.util.List;

import timber.log.Timber;

public final class BridaviaFramework {
    // Shared instance, set by Companion.initialize
    private static BridaviaFramework instance;
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final String appUuid;
    private final String email;
    private final ExitCallback flowListener;
    private final Analytics config;
    /**
     * The only mutable field: it starts as BOARDING_PASSES_FLOW and is rewritten by startFlow on
     * every start.
     */
    private FlowState flowType;

    private BridaviaFramework(Activity activity, String appUuid, String email, ExitCallback flowListener,
            Analytics config) {
        this.activity = activity;
        this.appUuid = appUuid;
        this.email = email;
        this.flowListener = flowListener;
        this.config = config;
        this.flowType = FlowState.BOARDING_PASSES_FLOW;
    }

    // Uses the mock API instead of the live one when useMockApi is set
    private ApiConfig createApiConfig(boolean useMockApi) {
        String baseUrl = new StringBuilder().append("https://dcs-api.example/").append(useMockApi ? "mockapi/" : "api/")
                .toString();
        return new ApiConfig(baseUrl, true);
    }

    // Plants a debug logging tree once, if none is planted yet
    private void plantLoggerIfNeeded() {
        // Checking the forest stops repeated starts from planting another DebugTree, which would
        // make Timber log each message once per tree.
        if (Timber.forest().isEmpty()) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    private void startUpdateActivity(String accessToken) {
        Intent intent = new Intent(activity, BridaviaUpdateEbtActivity.class);
        String emailAddress = email;
        // A null email or token is left out of the intent, so the activity may receive neither
        // extra.
        if (emailAddress != null) {
            intent.putExtra("extra_email_address", emailAddress);
        }
        if (accessToken != null) {
            intent.putExtra("extra_access_token", accessToken);
        }
        activity.startActivity(intent);
    }

    private void startFlow(BoardingPassService boardingPassService, BagCheckInService checkInService,
            String accessToken) {
        // A null boarding-pass service selects CHECK_IN_FLOW; startWithBoardingPasses always
        // passes a client, so that path gives BOARDING_PASSES_FLOW.
        flowType = boardingPassService != null ? FlowState.BOARDING_PASSES_FLOW : FlowState.CHECK_IN_FLOW;
        // init runs before the launch so the SDK already holds the new services when the activity
        // starts.
        init(boardingPassService, checkInService);
        startUpdateActivity(accessToken);
    }

    private void init(BoardingPassService boardingPassService, BagCheckInService checkInService) {
        // Both the library and the shared SDK are reset before initialize, so state from an
        // earlier flow is dropped first.
        BridaviaEbtLibrary.Companion.reset();
        ViewModelFactory.BridaviaSdk bridaviaSdk = ViewModelFactory.sdk;
        bridaviaSdk.reset();
        Context applicationContext = activity.getApplicationContext();
        bridaviaSdk.initialize(applicationContext,
                boardingPassService == null ? NoBoardingPasses.INSTANCE : boardingPassService, checkInService);
        plantLoggerIfNeeded();
    }

    public Analytics getConfig() {
        return config;
    }

    public String getAppUuid() {
        return appUuid;
    }

    public FlowState getFlowType() {
        return flowType;
    }

    public ExitCallback getFlowListener() {
        return flowListener;
    }

    public void startWithBoardingPasses(List<String> bcbps, boolean useMockApi, String accessToken) {
        ApiService apiService = createApiConfig(useMockApi).createApiService();
        AppUuidProvider appUuidProvider = new AppUuidProvider() {
            @Override
            public AppUuidSource provide() {
                return new AppUuidSource(BridaviaFramework.this.getAppUuid());
            }
        };
        // Both clients share one ApiService and one UUID provider; the bcbps list goes only to the
        // boarding-pass client.
        startFlow(new BoardingPassClient(apiService, appUuidProvider, bcbps),
                new BagCheckInClient(apiService, appUuidProvider), accessToken);
    }

    /** Same as Companion.getInstance(), for Kotlin callers. */
    public static BridaviaFramework getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {}

        public BridaviaFramework getInstance() {
            BridaviaFramework framework = BridaviaFramework.instance;
            if (framework == null) {
                throw new IllegalStateException("Framework must first be initialised before you can get the instance.");
            }
            return framework;
        }

        public BridaviaFramework initialize(Activity activity, String appUuid, String email, ExitCallback flowListener,
                Analytics config) {
            // Each call replaces the earlier instance, so getInstance then returns the newest
            // activity, email and callback.
            BridaviaFramework.instance = new BridaviaFramework(activity, appUuid, email, flowListener, config);
            return BridaviaFramework.instance;
        }
    }
}
