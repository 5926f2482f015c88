/*
 * Tests the boarding pass screen that MainActivity opens from its screen extra with the two passes
 * of StartApp.boardingPasses(), and the bag-tag flow its check-in button starts. The first test
 * runs against a DcsApiServer on a free port with Bluetooth and location ready: it checks the
 * pager, header and brightness, then builds the started BridaviaUpdateEbtActivity itself and
 * clicks through e-mail, terms, proceed, the action button and close. The second test checks only
 * the brightness across pause and resume.
 */
package com.dalrotia.mdp.boardingpasspage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bridavia.ebtframework.data.api.ApiConfig;
import com.bridavia.ebtframework.ui.BridaviaUpdateEbtActivity;
import com.dalrotia.mdp.MainActivity;
import com.dalrotia.mdp.StartApp;
import com.dalrotia.mdp.androidLibs.R;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.dcs.DcsApiServer;

/** The boarding pass screen as the app opens it by its tag, and the bag-tag flow that its button starts. */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsThePassesAndItsButtonRunsTheBagTagFlowOnThem() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Port 0 gives a free port; closing the probe socket frees it for DcsApiServer.
            port = socket.getLocalPort();
        }
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + port + "/");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        try (DcsApiServer dcs = new DcsApiServer(port)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent()).setup().get();
            shadowOf(getMainLooper()).idle();
            // One pager page per pass: two passes give two pages, and the header shows the route
            // of the first one.
            assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
            assertEquals("OSL to CDG", ((PageHeader) main.findViewById(R.id.pageHeader)).getPageHeaderText().getText().toString());
            // While the screen is shown its window brightness is raised to the full value 1.
            assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);

            main.findViewById(R.id.buttonBridaViaCheckIn).performClick();
            // Robolectric records a started intent instead of launching it, so the flow activity
            // is built from that intent by hand.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(BridaviaUpdateEbtActivity.class.getName(), started.getComponent().getClassName());
            BridaviaUpdateEbtActivity flow = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class, started).setup().get();
            waitFor(() -> flow.findViewById(com.bridavia.ebtframework.R.id.et_email) != null);
            // A first-time user: taps the e-mail field, types, ticks the terms that then show, Proceed.
            EditText email = flow.findViewById(com.bridavia.ebtframework.R.id.et_email);
            email.requestFocus();
            email.performClick();
            email.setText("anna.berg@example.com");
            assertTrue(flow.findViewById(com.bridavia.ebtframework.R.id.cb_accept_terms).isShown());
            flow.findViewById(com.bridavia.ebtframework.R.id.cb_accept_terms).performClick();
            // Proceed must be enabled once an e-mail is typed and the terms are ticked.
            assertTrue(flow.findViewById(com.bridavia.ebtframework.R.id.btn_proceed).isEnabled());
            flow.findViewById(com.bridavia.ebtframework.R.id.btn_proceed).performClick();
            waitFor(() -> flow.findViewById(com.bridavia.ebtframework.R.id.action_button) != null
                    && flow.findViewById(com.bridavia.ebtframework.R.id.action_button).isShown());
            flow.findViewById(com.bridavia.ebtframework.R.id.action_button).performClick();
            // The passenger that the DCS stand-in read from the passes' BCBP strings.
            waitFor(() -> flow.findViewById(com.bridavia.ebtframework.R.id.tv_name) != null);
            assertEquals("BERG/ANNA", ((TextView) flow.findViewById(com.bridavia.ebtframework.R.id.tv_name)).getText().toString());

            flow.findViewById(com.bridavia.ebtframework.R.id.btn_close).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // No tag advertises in this test, so the flow must log that zero bag tags were
            // updated.
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("0 bag tag(s) updated")));
        } finally {
            System.clearProperty(ApiConfig.HOST_PROPERTY);
        }
    }

    @Test
    public void pauseRestoresTheBrightnessAndResumeRaisesItAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        shadowOf(getMainLooper()).idle();
        main.pause();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, main.get().getWindow().getAttributes().screenBrightness, 0f);
        main.resume();
        assertEquals(1f, main.get().getWindow().getAttributes().screenBrightness, 0f);
    }

    private Intent intent() {
        // The same screen extra and passes that the start command hands the BOARDING_PASS_DETAILS
        // screen.
        return new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_SCREEN, "BOARDING_PASS_DETAILS")
                .putParcelableArrayListExtra("boardingPassData", StartApp.boardingPasses());
    }

    /** Runs the main looper until the condition holds; the stand-in server answers on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time and 10 ms real sleep, about 3 s of wall time; the
        // assertion follows the last round with no extra idle.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
