/*
 * Robolectric tests of the bag-tag flow: a host activity starts the framework with one boarding
 * pass, the flow activity is built from the intent it started, and each test walks the navigation
 * destinations by tapping views. Before each test a DcsApiServer listens on a free local port
 * whose URL becomes the API host system property, and location permission, location and Bluetooth
 * are all switched on, so a test turns one of them off to reach its screen. waitFor drives the
 * main looper while network answers arrive on other threads. exitResult records what the framework
 * hands back to the app on close.
 */
package com.bridavia.ebtframework;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bridavia.ebtframework.data.api.ApiConfig;
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.bagtag.FakeBagTag;
import standin.dcs.DcsApiServer;

/** The bag-tag flow as the app starts it: initialize, then startWithBoardingPasses from a host activity. */
@RunWith(RobolectricTestRunner.class)
public class BagTagFlowTest {
    /** One pass of two legs (M2), each with its variable part. */
    private static final List<String> BOARDING_PASSES = List.of(
            "M2DOE/JOHN            EABC123 AMSLHRXX 1234 123Y001A0001 102AAABC123 LHRJFKXX 0100 124Y012C0002 100");
    /** Passenger, carrier and booking, then each flight: code, day of year, class and sequence, destination. */
    private static final String LABEL = "DOE/JOHN|XX ABC123|XX1234123Y001LHR,XX0100124Y002JFK";

    private final Application app = RuntimeEnvironment.getApplication();
    private int port;
    private DcsApiServer dcs;
    /**
     * Null until the framework's exit callback runs, then the value passed to it.
     */
    private Integer exitResult;
    /**
     * Controller of the flow activity, set in start(); every helper that reads views needs start()
     * to have run first.
     */
    private ActivityController<BridaviaUpdateEbtActivity> flow;

    @Before
    public void setUp() throws IOException {
        // Binding port 0 lets the system choose a free port; the socket is closed at once so the
        // DCS server can bind the same port that the property points the API at.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + port + "/");
        dcs = new DcsApiServer(port);
        // All granted, enabled and switched on so the flow passes straight through; single tests
        // deny or switch off one of them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(adapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // A test may close dcs and replace it, so the current server is closed here, and the
        // property is cleared so it does not carry into other tests.
        if (dcs != null) {
            dcs.close();
        }
        System.clearProperty(ApiConfig.HOST_PROPERTY);
    }

    private BluetoothAdapter adapter() {
        return app.getSystemService(BluetoothManager.class).getAdapter();
    }

    private void start() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // initialize takes the host, an app id, an empty string, the exit callback and null;
        // startWithBoardingPasses then asks the host to start the flow activity, which Robolectric
        // only records, so the intent is taken from the host's shadow and built here.
        BridaviaFramework.Companion.initialize(host, "app-uuid-1", "", result -> exitResult = result, null)
                .startWithBoardingPasses(BOARDING_PASSES, false, null);
        flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The flow is ready for login once its e-mail field exists.
        waitFor(() -> view(R.id.et_email) != null);
    }

    /** As a first-time user: taps the e-mail field, types, ticks the terms once they show, then Proceed. */
    private void login(String email) {
        EditText field = view(R.id.et_email);
        field.requestFocus();
        field.performClick();
        field.setText(email);
        // The terms checkbox has to be on screen once the field has been used.
        assertTrue(shown(R.id.cb_accept_terms));
        // Ticked only when not yet ticked, so a second login in the same flow does not untick it.
        if (!((CheckBox) view(R.id.cb_accept_terms)).isChecked()) {
            view(R.id.cb_accept_terms).performClick();
        }
        assertTrue(view(R.id.btn_proceed).isEnabled());
        view(R.id.btn_proceed).performClick();
        // With a condition already true, waitFor runs no rounds and idles the looper once, which
        // runs the work the tap posted.
        waitFor(() -> true);
    }

    private void toReadyScreen() {
        start();
        login("jane@example.com");
        // After a valid login the flow checks the bag in and moves on to ready_to_check_in_bag.
        waitFor(() -> destination() == R.id.ready_to_check_in_bag);
    }

    private <T extends View> T view(int id) {
        return flow.get().findViewById(id);
    }

    private boolean shown(int id) {
        View v = view(id);
        return v != null && v.isShown();
    }

    private Fragment screen() {
        // The current screen is the primary navigation fragment of the nav host's child manager;
        // destination() reads the current destination id from its controller.
        return ((NavHostFragment) flow.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return NavHostFragment.findNavController(screen()).getCurrentDestination().getId();
    }

    /** Runs the main looper (its clock too) until the condition holds; network answers come on other threads. */
    private void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms of real
        // time, so at most 15 s of looper time and about 3 s of real time pass, followed by one
        // last idle and a final check that fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void emailNeedsTermsAndAValidAddressThenTheBagIsCheckedIn() {
        start();
        // Proceed stays disabled until an address and the terms are given.
        assertFalse(view(R.id.btn_proceed).isEnabled());
        // An address without a domain shows the error and leaves the flow on update_start.
        login("jane@");
        assertTrue(shown(R.id.tv_email_error));
        assertEquals(R.id.update_start, destination());

        // The same field and the ticked checkbox are reused; a valid address shows success_layout
        // alone, then the flow moves to the ready screen.
        login("jane@example.com");
        waitFor(() -> shown(R.id.success_layout));
        assertFalse(shown(R.id.loading_layout) || shown(R.id.error_layout));
        waitFor(() -> destination() == R.id.ready_to_check_in_bag);
    }

    @Test
    public void checkInShowsLoadingThenAnErrorWithARetry() throws IOException {
        // Frees the port so that a plain socket can bind it.
        dcs.close();
        try (ServerSocket silent = new ServerSocket(port)) { // takes the request and never answers
            start();
            login("jane@example.com");
            // While the request waits for an answer, only the loading layout shows.
            waitFor(() -> shown(R.id.loading_layout));
            assertFalse(shown(R.id.success_layout) || shown(R.id.error_layout));
        }
        // Once the silent socket is closed the pending request fails, and the screen switches to
        // the error layout while staying on checking_bag_in.
        waitFor(() -> shown(R.id.error_layout));
        assertFalse(shown(R.id.loading_layout) || shown(R.id.success_layout));
        assertEquals(R.id.checking_bag_in, destination());

        // A new server on the same port lets the retry succeed.
        dcs = new DcsApiServer(port);
        view(R.id.btn_try_again).performClick();
        waitFor(() -> destination() == R.id.ready_to_check_in_bag);
    }

    @Test
    public void refusedPermissionShowsItsScreensUntilGranted() {
        // Only fine location is denied; the Bluetooth permissions stay granted.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        login("jane@example.com");
        waitFor(() -> destination() == R.id.permission_required);

        view(R.id.btn_turn_on).performClick();
        // No system dialog runs here, so the refusal is delivered to the current screen by hand,
        // with request code 1000 and a denied result.
        screen().onRequestPermissionsResult(1000, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> destination() == R.id.location_permission_disabled);
        // The description contains the app's own label, read through its labelRes.
        assertTrue(((TextView) view(R.id.tv_location_permission_disabled_description)).getText().toString()
                .contains(app.getString(app.getApplicationInfo().labelRes)));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming the activity makes the flow check again; either later destination
        // is accepted.
        flow.pause().resume();
        waitFor(() -> destination() == R.id.checking_bag_in || destination() == R.id.ready_to_check_in_bag);
    }

    @Test
    public void locationOffShowsItsScreenUntilTurnedOn() {
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        start();
        login("jane@example.com");
        waitFor(() -> destination() == R.id.location_disabled);
        view(R.id.action_button).performClick();
        // The location settings intent is started from the flow activity, so the activity's shadow
        // records it.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(flow.get()).getNextStartedActivity().getAction());

        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        flow.pause().resume();
        waitFor(() -> destination() == R.id.checking_bag_in || destination() == R.id.ready_to_check_in_bag);
    }

    @Test
    public void bluetoothOffShowsItsScreenUntilTurnedOn() {
        shadowOf(adapter()).setEnabled(false);
        start();
        login("jane@example.com");
        waitFor(() -> destination() == R.id.bluetooth_disabled);
        view(R.id.button).performClick();
        // The Bluetooth settings intent is recorded on the application's shadow rather than the
        // activity's.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(adapter()).setEnabled(true);
        // No resume here: the flow moves on when it receives the adapter's ACTION_STATE_CHANGED
        // broadcast with STATE_ON.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_ON));
        waitFor(() -> destination() == R.id.checking_bag_in || destination() == R.id.ready_to_check_in_bag);
    }

    @Test
    public void tagUpdateWritesTheLabelOfTheBoardingPassesAndCloseHandsTheResult() {
        toReadyScreen();
        view(R.id.btn_profile).performClick();
        waitFor(() -> true);
        // The profile menu is a PopupWindow that shows the address used to log in.
        PopupWindow profile = shadowOf(app).getLatestPopupWindow();
        assertEquals("jane@example.com",
                ((TextView) profile.getContentView().findViewById(R.id.tv_profile_email)).getText().toString());
        profile.dismiss();
        view(R.id.action_button).performClick();
        // The action button starts a BLE scan; waiting for a registered scan callback ensures the
        // tag advertises only after scanning has begun.
        waitFor(() -> !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertEquals("DOE/JOHN", ((TextView) view(R.id.tv_name)).getText().toString());

        FakeBagTag tag = new FakeBagTag();
        tag.advertise(app);
        waitFor(() -> shown(R.id.btn_check_in_more_bags));
        // Worked for the first leg: AMSLHRXX 1234 123Y001A0001 becomes XX1234123Y001LHR, that is
        // carrier XX, flight 1234, day 123, class Y, sequence 0001 cut to three digits, then
        // destination LHR; the second leg gives XX0100124Y002JFK in the same way.
        assertEquals(LABEL, tag.label());
        assertEquals(app.getString(R.string.bridavia_update_success),
                ((TextView) view(R.id.tv_update_progress)).getText().toString());

        // Closing after a successful update hands 1 to the exit callback and finishes the
        // activity.
        view(R.id.btn_close_framework).performClick();
        assertEquals(Integer.valueOf(1), exitResult);
        assertTrue(flow.get().isFinishing());
    }

    @Test
    public void noTagFoundShowsItsScreenAndSearchesAgain() {
        toReadyScreen();
        view(R.id.action_button).performClick();
        waitFor(() -> !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // With no tag advertising, 31 s of looper time pass, after which the flow must show
        // no_devices_found.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> destination() == R.id.no_devices_found);

        // The action button on that screen searches again, returning to update_tag.
        view(R.id.action_button).performClick();
        waitFor(() -> destination() == R.id.update_tag);
    }

    @Test
    public void closeAsksFirstThenHandsTheResultToTheApp() {
        start();
        // Close on the start screen asks first: a dialog shows and nothing has been handed back
        // yet.
        view(R.id.btn_close).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, exitResult);

        // Confirming hands 0 to the callback and finishes the activity; the idle runs the work the
        // click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), exitResult);
        assertTrue(flow.get().isFinishing());
    }
}
