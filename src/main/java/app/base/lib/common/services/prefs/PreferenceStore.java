/*
 * Gives static and instance access to one private SharedPreferences file named "app_prefs", opened
 * from the context stored by init. init must run before any getter, because the getters use that
 * context.
 */
package app.base.lib.common.services.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. The host gives it the application context at start.
 */
public final class PreferenceStore {
    public static final PreferenceStore PreferenceStore = new PreferenceStore();
    public static final PreferenceStore companion = PreferenceStore;
    public static final PreferenceStore Companion = PreferenceStore;

    private static Context appContext;

    private PreferenceStore() {
    }

    public static void init(Context context) {
        // Keeps the application context instead of the given one, so a short-lived context is not
        // held in a static field.
        appContext = context.getApplicationContext();
    }

    public static SharedPreferences preferences() {
        return appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return preferences();
    }

    public SharedPreferences getPreferences() {
        return preferences();
    }
}
