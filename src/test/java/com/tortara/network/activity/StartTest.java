package com.tortara.network.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.tortara.vpn.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The start as a user sees it: the launcher fetches the configuration stand-in, and the main screen
 * it opens shows the first server. Run by build/start.sh with -Dconfig.url pointing at python3's
 * http.server; otherwise the test serves stubs/config itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Serves stubs/config/config.json on a free port of this machine; returns its address. */
    static HttpServer serveConfig(int status) throws Exception {
        byte[] body = TestApp.configJson().getBytes("UTF-8");
        // Port 0 lets the system choose a free port, so runs never clash over one; address() reads
        // the chosen port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            // A length of -1 means no body, so any status but 200 answers with headers only.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            // Closing the body ends the exchange even when nothing was written; left open, the
            // launcher's request would never complete.
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
    }

    static void pointLauncherAt(String url) {
        // The preferences file and the key both use the name CONFIG_URL. commit() writes before
        // returning, so the launcher built next reads the new address.
        RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.CONFIG_URL, 0)
                .edit().putString(SplashActivity.CONFIG_URL, url).commit();
    }

    /** Runs the launcher against the given address and returns the intent it started, if any. */
    static Intent launch(String url) throws InterruptedException {
        pointLauncherAt(url);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] started = new Intent[1];
        // peekNextStartedActivity leaves the intent queued. A launcher that finishes without
        // starting anything also ends the wait, and null comes back.
        TestApp.runUntil(() -> (started[0] = shadowOf(splash.get()).peekNextStartedActivity()) != null
                || splash.get().isFinishing());
        return started[0];
    }

    @Test
    public void launcherLoadsConfigurationAndMainScreenShowsFirstServer() throws Exception {
        String url = System.getProperty("config.url");
        // The test serves the file itself, and stops that server afterwards, only when no outside
        // address was given.
        HttpServer server = url == null ? serveConfig(200) : null;
        try {
            Intent next = launch(url != null ? url : address(server));
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TestApp.idle();
            String shown = ((TextView) main.findViewById(R.id.kt)).getText().toString();
            String status = ((TextView) main.findViewById(R.id.jz)).getText().toString();
            if (Boolean.getBoolean("start.report")) {
                System.out.println("Main screen: server \"" + shown + "\", status \"" + status + "\"");
            }
            assertEquals(ServerTest.label(ServerTest.DE, "Germany", "Hesse"), shown);
            assertEquals(main.getString(R.string.g0), status);
        } finally {
            if (server != null) server.stop(0);
        }
    }

    @Test
    public void launcherSaysSoAndOffersToLeaveWhenTheConfigurationCannotBeFetched() throws Exception {
        HttpServer server = serveConfig(500);
        try {
            pointLauncherAt(address(server));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The fetch finishes off the main thread, so the dialog appears only after the looper
            // has run.
            TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNull(shadowOf(splash).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestApp.idle();
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
