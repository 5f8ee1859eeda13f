package com.tortara.network.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortara.network.theApp.AppController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.consent.net.ResponseParser;

/** Shared test steps: the configuration as the launcher stores it, the main screen, the looper. */
public final class TestApp {
    private TestApp() {
    }

    public static String configJson() throws Exception {
        // The path is resolved against the working directory, so tests must run from the folder
        // that holds stubs/.
        return new String(Files.readAllBytes(Paths.get("stubs/config/config.json")), "UTF-8");
    }

    /** Stores the configuration stand-in through the launcher's own parser and clears the flags. */
    public static void storeConfig() throws Exception {
        // Both flags are static and outlive a test; clearing them keeps one test's VPN state out
        // of the next.
        AppController.vpnStarted = false;
        AppController.operationInProgress = false;
        new ResponseParser(RuntimeEnvironment.getApplication()).parse(configJson());
    }

    /** The main screen as the launcher opens it, after the configuration was stored. */
    public static MainActivity startMain() throws Exception {
        storeConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
