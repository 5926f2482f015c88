/*
 * Builds the framework's shared objects lazily from ViewModelFactory.sdk. The tag library is made
 * from the sdk's context and bag check-in service. The view-model factory gets the boarding pass
 * service, that same check-in service and that same library. The graph is built on the first
 * getInstance call and then reused, and getComponent and component return it too. The helpers and
 * the profile are made fresh on each call from the stored context or library.
 */
package com.bridavia.ebtframework.di;

import android.content.Context;

import com.bridavia.ebtframework.di.viewmodel.EbtViewModelFactory;
import com.bridavia.ebtframework.util.helper.BluetoothHelper;
import com.bridavia.ebtframework.util.helper.PermissionHelper;
import com.bridavia.ebtframework.viewmodel.ViewModelFactory;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;
import com.bridavia.ebtlibrary.util.LocationHelper;

/** The framework's objects, built once from what the framework was started with. */
public final class AppGraph {
    public static AppGraph instance;

    private final Context context;
    private final BridaviaEbtLibrary bridaviaEbtLibrary;
    private final EbtViewModelFactory viewModelFactory;

    private AppGraph(ViewModelFactory.BridaviaSdk sdk) {
        context = sdk.getContext();
        bridaviaEbtLibrary = BridaviaEbtLibrary.Companion.getInstance(context, sdk.getBagCheckInService());
        viewModelFactory = new EbtViewModelFactory(sdk.getBoardingPassService(), sdk.getBagCheckInService(),
                bridaviaEbtLibrary);
    }

    public static AppGraph getInstance() {
        if (instance == null) {
            // ViewModelFactory.sdk is read only here, on first use, so it must be set before
            // anything asks for the graph; changing it later does not rebuild the graph.
            instance = new AppGraph(ViewModelFactory.sdk);
        }
        return instance;
    }

    public static AppGraph getComponent() {
        return getInstance();
    }

    public static AppGraph component() {
        return getInstance();
    }

    public EbtViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    public EbtViewModelFactory viewModelFactory() {
        return getViewModelFactory();
    }

    public BridaviaEbtLibrary getBridaviaEbtLibrary() {
        return bridaviaEbtLibrary;
    }

    public BridaviaEbtLibrary bridaviaEbtLibrary() {
        return getBridaviaEbtLibrary();
    }

    public BridaviaEbtLibrary ebtLibrary() {
        return getBridaviaEbtLibrary();
    }

    public BluetoothHelper getBluetoothHelper() {
        return new BluetoothHelper(context);
    }

    public LocationHelper getLocationHelper() {
        return new LocationHelper(context);
    }

    public PermissionHelper getPermissionHelper() {
        return new PermissionHelper(context);
    }

    /**
     * Asks the library for the stored e-mail on every call instead of keeping it.
     */
    public Profile getProfile() {
        return new Profile(bridaviaEbtLibrary.storedEmailAddress());
    }
}
