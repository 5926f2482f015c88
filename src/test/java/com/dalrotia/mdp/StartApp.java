package com.dalrotia.mdp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.data.api.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.shared.core.data.boardingpass.model.BoardingPassDetails;
import standin.AirlineServer;
import standin.dcs.DcsApiServer;

/**
 * The README's start command: starts the app as a launcher does, on the screen named by
 * -Dscreen=TAG when given (or the SDK activity named by -Dactivity=CLASS), prints the texts that
 * it shows (or its open dialog shows) and writes a PNG of it to target/. The stand-in servers run
 * meanwhile. The boarding pass screen gets two boarding passes, as a host hands them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AirlineServer.start();
        DcsApiServer dcs = null;
        Activity activity;
        String name = System.getProperty("activity", "");
        String tag;
        if (name.isEmpty()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                intent.putExtra(MainActivity.EXTRA_SCREEN, screen);
                if (screen.equals("BOARDING_PASS_DETAILS")) {
                    intent.putParcelableArrayListExtra("boardingPassData", boardingPasses());
                }
            }
            activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            tag = null;
        } else {
            // An SDK activity by its class name, the framework initialized as the app does, on the DCS stand-in.
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + port + "/");
            dcs = new DcsApiServer(port);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            BridaviaFramework.Companion.initialize(host, "app-uuid-1", "", null, null)
                    .startWithBoardingPasses(List.of(), false, null);
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, new Intent(host, type)).setup().get();
            tag = type.getSimpleName();
        }
        for (int i = 0; i < 10; i++) {
            // Real time for the answers of the stand-in servers, then the main thread's work.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        if (tag == null) {
            tag = ((MainActivity) activity).getCurrentScreen();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        System.out.println("== screen " + tag);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + tag + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture " + png.getAbsolutePath());
        server.stop(0);
        if (dcs != null) {
            dcs.close();
        }
    }

    /** The boarding passes that the host hands the boarding pass screen: two flights of one trip, with their BCBP strings. */
    public static ArrayList<BoardingPassDetails> boardingPasses() {
        return new ArrayList<>(List.of(
                new BoardingPassDetails("BERG/ANNA", "OSL", "CDG", "DR 412", "14A",
                        "M1BERG/ANNA           EDLR7Q2 OSLCDGDR 0412 210Y014A0007 100"),
                new BoardingPassDetails("BERG/ANNA", "CDG", "NCE", "DR 733", "3C",
                        "M1BERG/ANNA           EDLR7Q2 CDGNCEDR 0733 210Y003C0008 100")));
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
