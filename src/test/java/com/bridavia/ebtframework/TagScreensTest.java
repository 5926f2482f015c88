package com.bridavia.ebtframework;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.bridavia.ebtframework.data.api.ApiConfig;
import com.bridavia.ebtframework.ui.BridaviaDeregisterEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaFirmwareEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaImageEbtActivity;
import com.bridavia.ebtframework.ui.BridaviaRegisterEbtActivity;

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
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.bagtag.FakeBagTag;
import standin.dcs.DcsApiServer;

/** The four tag screens, each started by its intent: no tag answers, try again, the tag is written, close. */
@RunWith(RobolectricTestRunner.class)
public class TagScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DcsApiServer dcs;
    /**
     * Set by the exit callback given to initialize in setUp; it stays null until a screen closes
     * the framework, and run() expects 1 after the close button.
     */
    private Integer exitResult;
    private Activity screen;
    /**
     * Created only inside run(), after the retry scan has started, so the first scan cannot find a
     * tag.
     */
    private FakeBagTag tag;

    @Before
    public void setUp() throws IOException {
        int port;
        // Port 0 lets the system pick a free port; the probe socket is closed at the end of the
        // block so DcsApiServer can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + port + "/");
        dcs = new DcsApiServer(port);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // A bare host activity is the one handed to initialize; its exit callback stores the
        // result code in exitResult.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BridaviaFramework.Companion.initialize(host, "app-uuid-1", "", result -> exitResult = result, null)
                .startWithBoardingPasses(List.of("M1DOE/JOHN            EABC123 AMSLHRXX 1234 123Y001A0001 100"), false, null);
    }

    @After
    public void tearDown() {
        dcs.close();
        System.clearProperty(ApiConfig.HOST_PROPERTY);
    }

    private void start(Class<? extends Activity> activity) {
        screen = Robolectric.buildActivity(activity, new Intent(app, activity)).setup().get();
        // Returns only once the screen has registered a BLE scan callback, so each test starts
        // from an active scan.
        waitForScan();
    }

    private String run(Class<? extends Activity> activity, int errorText, int successText, String written) {
        start(activity);
        return run(errorText, successText, written);
    }

    private String run(int errorText, int successText, String written) {
        // Advances the main looper's clock 31 seconds in one step while no tag advertises; the
        // screen must then show the try-again button with its error text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> shown(R.id.btn_try_again));
        assertEquals(app.getString(errorText), text());

        screen.findViewById(R.id.btn_try_again).performClick();
        // The retry must start a new scan and hide the button before the tag begins advertising.
        waitForScan();
        assertFalse(shown(R.id.btn_try_again));
        tag = new FakeBagTag();
        tag.advertise(app);
        waitFor(() -> shown(R.id.btn_close_framework));
        assertEquals(app.getString(successText), text());

        screen.findViewById(R.id.btn_close_framework).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Integer.valueOf(1), exitResult);
        return tag.held(written);
    }

    private String text() {
        return ((TextView) screen.findViewById(R.id.tv_register_progress)).getText().toString();
    }

    private boolean shown(int id) {
        View v = screen.findViewById(id);
        return v != null && v.isShown();
    }

    private void waitForScan() {
        BluetoothLeScanner scanner = app.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        // The shadow scanner lists the callbacks of scans in progress; an empty list means no scan
        // runs.
        waitFor(() -> !shadowOf(scanner).getScanCallbacks().isEmpty());
    }

    /** Runs the main looper until the condition holds; the DCS answers come on other threads. */
    private void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 50 ms looper time plus 10 ms real sleep, about 3 s of wall time
        // and 15 s of looper time, so answers from the server's threads can reach the main thread.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs tasks posted after the final check; then the condition must hold or
        // the test fails.
        shadowOf(getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void registerWritesTheInstallAsOwnerAndPromptsForNfc() {
        start(BridaviaRegisterEbtActivity.class);
        // Without the NFC setup of the next test, the button must open a dialog; it is dismissed
        // before run() drives the screen.
        screen.findViewById(R.id.btn_activate_nfc).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        String owner = run(R.string.bridavia_register_error, R.string.bridavia_register_success, "owner");
        // UUID.fromString throws unless the stored owner is a UUID, and its normalized text must
        // differ from NO_OWNER.
        assertNotEquals(DcsApiServer.NO_OWNER, UUID.fromString(owner).toString());
    }

    @Test
    public void registerWithNfcOnOffersTheInstructionsAndClosingStopsItsScan() {
        // Declaring the NFC feature and enabling the adapter must turn the button's label into the
        // instructions text.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ActivityController<BridaviaRegisterEbtActivity> register = Robolectric.buildActivity(
                BridaviaRegisterEbtActivity.class, new Intent(app, BridaviaRegisterEbtActivity.class)).setup();
        screen = register.get();
        waitForScan();
        assertEquals(app.getString(R.string.bridavia_show_instructions),
                ((TextView) screen.findViewById(R.id.btn_activate_nfc)).getText().toString());

        screen.findViewById(R.id.btn_close).performClick();
        // The scan check comes after the full pause, stop and destroy sequence, so the screen must
        // have stopped its scan by the time it is destroyed.
        register.pause().stop().destroy();
        assertTrue(shadowOf(app.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner())
                .getScanCallbacks().isEmpty());
    }

    @Test
    public void aMissingPermissionShowsItsScreenThenTheTagScreenAgain() {
        // Location is denied after setUp granted it, so the firmware screen must show its turn-on
        // button instead of scanning.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(BridaviaFirmwareEbtActivity.class,
                new Intent(app, BridaviaFirmwareEbtActivity.class)).setup().get();
        waitFor(() -> shown(R.id.btn_turn_on));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavHostFragment host = (NavHostFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The grant is handed straight to the fragment the nav host currently shows.
        host.getChildFragmentManager().getPrimaryNavigationFragment().onRequestPermissionsResult(1000,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        waitForScan();
        // After the grant the screen must start a scan and navigate to the tag screen.
        assertEquals(R.id.tag_screen, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void deregisterClearsTheOwner() {
        assertEquals(DcsApiServer.NO_OWNER, run(BridaviaDeregisterEbtActivity.class, R.string.bridavia_tag_error,
                R.string.bridavia_tag_success, "owner"));
    }

    @Test
    public void firmwareUpdateWritesTheFirmware() {
        assertEquals(DcsApiServer.FIRMWARE, run(BridaviaFirmwareEbtActivity.class, R.string.bridavia_firmware_error,
                R.string.bridavia_firmware_success, "firmware"));
    }

    @Test
    public void imageUpdateWritesTheImage() {
        // The expected image bytes are decoded as UTF-8 because held() returns a String.
        assertEquals(new String(DcsApiServer.image(), StandardCharsets.UTF_8), run(BridaviaImageEbtActivity.class,
                R.string.bridavia_tag_error, R.string.bridavia_tag_success, "image"));
    }
}
