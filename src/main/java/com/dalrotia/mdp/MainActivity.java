/*
 * One container hosts every screen. onCreate installs a fragment factory, reads the stored
 * language assets, subscribes to the event bus and, on a fresh start only, opens the first screen.
 * open asks create for the fragment of a tag and swaps it into the container, and create wires
 * some screens' callbacks back into open. currentScreen is the one piece of shared state: open and
 * every fragment callback set it, and whichever runs last wins.
 */
package com.dalrotia.mdp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import java.util.function.Consumer;

import app.addtrip.fragment.AddTripFragment;
import app.base.lib.common.config.LocalizedStrings;
import app.base.lib.common.services.prefs.PreferenceStore;
import app.base.lib.common.theme.ThemeManager;
import app.bus.EventBus;
import app.search.page.SearchPageFragment;
import app.timetable.TimeTableFragment;
import flightstatus.ui.FlightStatusFragment;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.common.ui.ContextUtils;
import app.cookies.fragment.CookieFragment;
import app.enroll.ui.EnrollFragment;
import app.forgotpassword.ui.ForgotPasswordFragment;
import app.login.ui.LoginFragment;
import app.password.fragment.ConfirmPasswordFragment;
import app.events.SearchPageEvent;
import app.home.recentcards.HomePageFragment;
import app.mobile.client.common.style.color.ColorResolver;
import app.profile.ui.ProfileFragment;
import app.profile.ui.VouchersFragment;
import app.rating.dialog.RatingDialog;
import app.trips.data.TripDataSource;
import app.trips.ui.DorroVikFragment;
import app.trips.ui.UpcomingTripFragment;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassDetailsFragment;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AssetReader;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.launchpage.LaunchPageFragment;
import com.dalrotia.mdp.webview.WebViewFragment;
import kotlin.Unit;

/**
 * The start and the host of the app's screens. It opens a screen by its tag: the one in its
 * intent's "screen" extra, the one that a posted {@link SearchPageEvent} targets, and else the
 * launch page on first launch and the home page once a country and language are chosen. The first
 * screen gets the intent's extras as its arguments.
 */
public class MainActivity extends AppCompatActivity implements FragmentCallbacks {
    /**
     * Read only on a fresh start; a recreated activity ignores it.
     */
    public static final String EXTRA_SCREEN = "screen";
    public static final String LAUNCH_PAGE = "LAUNCH_PAGE";

    /**
     * One method reference is kept in a field, so unregister in onDestroy gets the same object
     * that register got; a fresh this::onEvent would be a different object.
     */
    private final Consumer<Object> navigation = this::onEvent;
    /**
     * Null until the first screen opens or a fragment reports its tag.
     */
    private String currentScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A launch page that the system recreates gets its callbacks again.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                // Any other class is built the default way.
                return className.equals(LaunchPageFragment.class.getName())
                        ? create(LAUNCH_PAGE) : super.instantiate(classLoader, className);
            }
        });
        // Comes after the factory is set, because restoring saved fragments here already goes
        // through the factory.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the preference reads below.
        PreferenceStore.init(this);
        loadLanguage(PreferenceStore.preferences().getString("LANGUAGE", "en"));
        EventBus.getInstance().register(navigation);
        // On recreation the fragment manager restores the shown screen itself, so nothing is
        // opened here.
        if (savedInstanceState == null) {
            String screen = getIntent().getStringExtra(EXTRA_SCREEN);
            if (screen == null) {
                boolean chosen = PreferenceStore.preferences().getBoolean("isSelectionScreenShown", false);
                // Example: with no extra and the flag unset this gives LAUNCH_PAGE; once the flag
                // is true it gives "HOME".
                screen = chosen ? "HOME" : LAUNCH_PAGE;
            }
            open(screen, getIntent().getExtras());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it the bus would keep this activity and
        // could open screens on it after it is destroyed.
        EventBus.getInstance().unregister(navigation);
        super.onDestroy();
    }

    /** Texts and theme of the stored language, before any screen shows. */
    private void loadLanguage(String language) {
        // Example: language "de" reads www/custom/json/de_appdata.json. If that file is missing,
        // readAsset gives null and English is used instead, also for the country site.
        String json = AssetReader.readAsset(this, "www/custom/json/" + language + "_appdata.json");
        if (json == null) {
            language = "en";
            json = AssetReader.readAsset(this, "www/custom/json/en_appdata.json");
        }
        ContextUtils.setCountrySite(this, language);
        // The completion callback does nothing.
        LocalizedStrings.loadJson(json, () -> Unit.INSTANCE);
        ThemeManager.loadFiles(AssetReader.readAsset(this, "colors.json"), AssetReader.readAsset(this, "fonts.json"));
        ColorResolver.resolve(this);
    }

    /** Shows the screen of [tag]; a tag with no screen, such as a change notice, leaves the screen as it is. */
    public void open(String tag, Bundle arguments) {
        // Null for an unknown tag and for the rating dialog, which create shows as a side effect.
        Fragment screen = create(tag);
        if (screen == null) {
            return;
        }
        if (arguments != null) {
            screen.setArguments(arguments);
        }
        // Set before the transaction runs, since commit only schedules it.
        currentScreen = tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, screen, tag);
        // Only arguments carrying ADD_TO_BACKSTACK true make the previous screen reachable with
        // Back.
        if (arguments != null && arguments.getBoolean("ADD_TO_BACKSTACK")) {
            transaction.addToBackStack(tag);
        }
        // commit throws IllegalStateException once the activity state is saved, so open must run
        // before that.
        transaction.commit();
    }

    private Fragment create(String tag) {
        // A null tag throws NullPointerException in this switch.
        switch (tag) {
            case LAUNCH_PAGE:
                // The launch page's first callback does nothing; the second opens the home page.
                return LaunchPageFragment.Factory.create(() -> Unit.INSTANCE, () -> {
                    open("HOME", null);
                    return Unit.INSTANCE;
                });
            case "LOGIN_PAGE_FRAGMENT":
                return LoginFragment.Companion.newInstance(this);
            case "FORGOT_PASSWORD_FRAGMENT":
                return ForgotPasswordFragment.Companion.newInstance(this);
            case "CONFIRM_PASSWORD_FRAGMENT":
                return ConfirmPasswordFragment.factory.create(this);
            case "ENROLL_FRAGMENT":
                return EnrollFragment.Companion.newInstance(this);
            case "COOKIE_PREFERENCE":
                return CookieFragment.companion.create(this, () -> {
                    open("HOME", null);
                    return Unit.INSTANCE;
                });
            case "SEARCH_PAGE":
                return SearchPageFragment.Companion.create(this);
            case "TIME_TABLE_FRAGMENT":
                return TimeTableFragment.Companion.create(this);
            case "FLIGHT_STATUS_FRAGMENT":
                return FlightStatusFragment.Companion.create(this);
            // Both tags give the home page, whose button callback does nothing.
            case "home_page_fragment":
            case "HOME":
                return HomePageFragment.Companion.create(this, button -> Unit.INSTANCE);
            case "MYTRIPS":
                return new UpcomingTripFragment();
            case "PAST_TRIPS":
                return new DorroVikFragment();
            case "ADD_TRIP":
                AddTripFragment addTrip = new AddTripFragment();
                // The first value is ignored; the booking is added before the trips list opens.
                addTrip.setRequestParams((type, reference, lastName) -> {
                    TripDataSource.addBooking(reference, lastName);
                    open("MYTRIPS", null);
                    return Unit.INSTANCE;
                });
                return addTrip;
            case "VIEW_PROFILE":
                return ProfileFragment.factory.create(this, null);
            case "VOUCHERS":
                return VouchersFragment.factory.create(this);
            case "BOARDING_PASS_DETAILS":
                return BoardingPassDetailsFragment.factory.create(this, null);
            case "rating_dialog":
                // The dialog is shown here, not returned, so open leaves both the current screen
                // and currentScreen unchanged.
                RatingDialog.companion.create(this).showIfNeeded(getSupportFragmentManager());
                return null;
            case "WEB_VIEW":
                return new WebViewFragment();
            default:
                return null;
        }
    }

    /**
     * The bus delivers any object, but only a SearchPageEvent opens a screen.
     */
    private void onEvent(Object event) {
        if (event instanceof SearchPageEvent) {
            SearchPageEvent request = (SearchPageEvent) event;
            // The event's bundle becomes the screen's arguments, so the event can also ask for the
            // back stack.
            open(request.getTarget(), request.getBundle());
        }
    }

    public String getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Each of these callbacks records the tag it gets, so currentScreen follows whichever report
     * came last.
     */
    @Override
    public void onFragmentCreated(String tag) {
        currentScreen = tag;
    }

    @Override
    public void onFragmentViewCreated(String tag) {
        currentScreen = tag;
    }

    @Override
    public void onScreenOpened(String tag) {
        currentScreen = tag;
    }

    @Override
    public void onFragmentReady(String tag) {
        currentScreen = tag;
    }

    @Override
    public void setCurrentFragment(String tag) {
        currentScreen = tag;
    }
}
