package com.dalrotia.mdp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.lib.common.services.prefs.PreferenceStore;
import app.login.ui.LoginFragment;

/** Opens the app on a screen as the start command does, and waits for the stand-in's answers. */
public final class HomeScreens {
    private HomeScreens() {
    }

    public static void prefs() {
        PreferenceStore.init(RuntimeEnvironment.getApplication());
    }

    public static MainActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_SCREEN, tag);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Signs in through the login screen, as a user does, and waits for the home page. */
    public static MainActivity signIn(String email, String password) throws InterruptedException {
        MainActivity activity = open("LOGIN_PAGE_FRAGMENT");
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("LOGIN_PAGE_FRAGMENT");
        login.getEmailTextInput().getTextInputEditText().setText(email);
        login.getPasswordTextInput().getTextInputEditText().setText(password);
        login.getLoginButton().performClick();
        await(() -> "home_page_fragment".equals(activity.getCurrentScreen()));
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main thread run until [done] holds, for at most about three seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
