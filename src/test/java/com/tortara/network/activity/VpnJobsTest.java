package com.tortara.network.activity;

import static StringLookup.util.text.StringDecoder.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tortara.network.model.Server;
import com.tortara.network.theApp.AppController;
import com.tortara.vpn.master.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.consent.net.AdController;
import app.consent.net.AdShowTask;
import app.consent.net.AppConfig;
import app.consent.net.LoggingDialogListener;
import app.core.lib.sdk.common.prefs.EventLogger;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

/** The main screen's VPN jobs: connect through the ad gate, disconnect, a broken server, the engine's reports. */
@RunWith(RobolectricTestRunner.class)
public class VpnJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> screen;

    @Before
    public void reset() throws Exception {
        // The engine stand-in's status is static: start each test from "not connected".
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // clickCount is static and counts taps toward the ad gate; every test starts again from
        // zero.
        AppConfig.clickCount = 0;
        TestApp.storeConfig();
        // Robolectric binds services to a null binder unless told which one to hand out.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                Robolectric.setupService(OpenVPNService.class).onBind(new Intent(app, OpenVPNService.class)));
    }

    @After
    public void close() {
        // Pausing removes the screen's VpnStatus listeners, which would otherwise outlive the test.
        if (screen != null) screen.pause().stop().destroy();
    }

    private MainActivity open() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        return screen.get();
    }

    /** Taps connect and runs the ad gate's delay; returns the activity the screen started, if any. */
    private static Intent tapConnect(MainActivity main) {
        main.findViewById(R.id.eq).performClick();
        // Moves the main looper's clock 10 ms on and runs what falls due; a gate delay longer than
        // that would leave nothing started here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void assertIdle(MainActivity main) {
        assertEquals(main.getString(R.string.g0), text(main, R.id.jz));
        assertEquals(main.getString(R.string.bl), text(main, R.id.jv));
        assertEquals(View.GONE, main.findViewById(R.id.ha).getVisibility());
        assertEquals(R.drawable.c9, shadowOf(((ImageView) main.findViewById(R.id.eq)).getDrawable()).getCreatedFromResId());
        assertFalse(AppController.vpnStarted);
    }

    @Test
    public void connectMakesTheServersProfileWithTheChosenAppsAndLaunchesIt() {
        // The app filter's choice, as AppListActivity stores it.
        EventLogger.putString(app, decode(-1195894858L), "[\"org.example.mail\"]");
        MainActivity main = open();
        Intent launch = tapConnect(main);

        Server server = main.serverList.get(main.selectedIndex);
        VpnProfile profile = ProfileManager.getInstance(app).getProfileByName(main.configFileName);
        assertNotNull(profile);
        assertTrue(profile.mName.startsWith(server.name));
        // Flag 0 is Base64 DEFAULT; the profile must hold exactly the decoded config text.
        assertEquals(new String(Base64.decode(server.config, 0)), profile.getConfigFile(app, false));
        assertEquals(Collections.singleton("org.example.mail"), profile.mAllowedAppsVpn);
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        assertEquals(profile.getUUID().toString(), launch.getStringExtra(decode(-7641942714442L)));
        assertEquals(main.getString(R.string.fz), text(main, R.id.jz));
        assertEquals(main.getString(R.string.bm), text(main, R.id.jv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ha).getVisibility());
        assertTrue(AppController.vpnStarted);

        // The launcher covers the screen while it runs; the screen catches up with the engine on return.
        AppController.serverInfo = null;
        screen.pause();
        Robolectric.buildActivity(LaunchVPN.class, launch).setup();
        screen.resume();
        TestApp.idle();
        assertNotNull("setConnectedVPN not reached", AppController.serverInfo);
        assertTrue(AppController.vpnStarted);
        // 3 << 20 is 3,145,728 bytes and 5 << 10 is 5,120; each field must show its count as
        // humanReadableByteCount formats it.
        VpnStatus.updateByteCount(3 << 20, 5 << 10);
        TestApp.idle();
        assertEquals(OpenVPNService.humanReadableByteCount(3 << 20, false, main.getResources()), text(main, R.id.js));
        assertEquals(OpenVPNService.humanReadableByteCount(5 << 10, false, main.getResources()), text(main, R.id.k0));
    }

    @Test
    public void disconnectAsksFirstThenStopsTheEngineAndShowsIdle() {
        MainActivity main = open();
        // Running the launcher starts the engine, so the next tap finds a live connection to end.
        Robolectric.buildActivity(LaunchVPN.class, tapConnect(main)).setup();
        TestApp.idle();
        assertTrue(VpnStatus.isVPNActive());

        // While connected, a tap asks for confirmation instead of connecting again.
        main.findViewById(R.id.eq).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue("nothing may change before the answer", AppController.vpnStarted);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertIdle(main);
        assertFalse("engine still running", VpnStatus.isVPNActive());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aServerWhoseConfigDoesNotParseLeavesNoProfileAndTheScreenIdle() {
        // The inline <ca> block is opened but never closed, so this text cannot make a profile.
        String broken = Base64.encodeToString("client\n<ca>\n".getBytes(), Base64.NO_WRAP);
        // Replaces the stored server list with this single entry, which the screen then selects.
        EventLogger.putString(app, decode(-4163019204682L), "[{\"name\":\"Broken\",\"country\":\"Nowhere\","
                + "\"countryCode\":\"xx\",\"region\":\"\",\"config\":\"" + broken + "\",\"hostName\":\"127.0.0.1\"}]");
        MainActivity main = open();
        // No launch is started for a server whose profile could not be made.
        assertNull(tapConnect(main));
        assertNull(ProfileManager.getInstance(app).getProfileByName(main.configFileName));
        assertIdle(main);
    }

    @Test
    public void aServerWithSeveralConfigsIsShownAndConnectsWithOneOfThemWhole() {
        String[] configs = {"client\ndev tun\nproto udp\nremote 127.0.0.1 1194\n",
                "client\ndev tun\nproto udp\nremote 127.0.0.1 1195\n"};
        // Two Base64 configs joined by a separator; connecting must use one of them whole, never
        // the joined text or a piece of it.
        String joined = Base64.encodeToString(configs[0].getBytes(), Base64.NO_WRAP) + decode(-7246805723210L)
                + Base64.encodeToString(configs[1].getBytes(), Base64.NO_WRAP);
        EventLogger.putString(app, decode(-4163019204682L), "[{\"name\":\"Amsterdam\",\"country\":\"Netherlands\","
                + "\"countryCode\":\"nl\",\"region\":\"\",\"config\":\"" + joined + "\",\"hostName\":\"127.0.0.1\"}]");
        MainActivity main = open();
        // The joined configs must not change how the server is labelled.
        assertEquals(ServerTest.label(ServerTest.NL, "Netherlands", ""), text(main, R.id.kt));

        Intent launch = tapConnect(main);
        assertNotNull(launch);
        // The extra carries the profile's UUID, which ProfileManager.get looks up.
        VpnProfile profile = ProfileManager.get(app, launch.getStringExtra(decode(-7641942714442L)));
        String config = profile.getConfigFile(app, false);
        assertTrue(config, Arrays.asList(configs).contains(config));
    }

    @Test
    public void permissionLevelIsMarkedOnceAndNotConnectedLevelResetsTheScreen() {
        MainActivity main = open();
        tapConnect(main);
        // While the engine waits for the user's permission, the screen keeps showing what it
        // showed after the tap.
        VpnStatus.updateStateString("USER_VPN_PERMISSION", "", 0, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
        TestApp.idle();
        assertTrue(main.permissionRequested);
        assertEquals(main.getString(R.string.fz), text(main, R.id.jz));

        // The engine gives up: the screen goes back to idle and the next permission step counts as first again.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        TestApp.idle();
        assertIdle(main);
        assertFalse(main.permissionRequested);
    }

    @Test
    public void adGateShowsTheFirstReadyAdAndAlwaysEndsInOnFinished() {
        MainActivity main = open();
        int[] finished = new int[1];
        AdController ads = new AdController(main, (FrameLayout) main.findViewById(R.id.b6), () -> finished[0]++);
        // With adFrequency 1, a single tap since the last try is enough to try an ad.
        ads.adFrequency = 1;

        // No network has an ad: the overlay goes and the callback fires at once. A second show
        // moves only the overlay, the screen's own layout stays.
        ads.setLoadingVisible(true);
        ads.setLoadingVisible(true);
        assertNotNull(main.findViewById(R.id.f4));
        // One tap meets adFrequency 1, so the gate looks for an ad, but none is ready.
        AppConfig.clickCount = 1;
        new AdShowTask(ads).run();
        assertEquals(1, finished[0]);
        assertFalse(AppController.loadingOverlayShown);
        // The flag must be cleared again, or the window would ignore touches after the overlay
        // went.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // AdMob's interstitial comes before Facebook's; the callback waits for the ad to close.
        boolean[] shown = new boolean[2];
        // These subclasses report a loaded ad and only record show(), so nothing is fetched.
        ads.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(main) {
            @Override public boolean isLoaded() { return true; }
            @Override public void show() { shown[0] = true; }
        };
        LoggingDialogListener closing = new LoggingDialogListener(ads);
        ads.admobInterstitial.setAdListener(closing);
        ads.interstitialAd = new com.facebook.ads.InterstitialAd(main, "unit") {
            @Override public boolean isAdLoaded() { return true; }
            @Override public boolean show() { return shown[1] = true; }
        };
        AppConfig.clickCount = 1;
        new AdShowTask(ads).run();
        assertTrue(shown[0]);
        assertFalse(shown[1]);
        // Still 1: an ad is showing, and the callback waits for it to close.
        assertEquals(1, finished[0]);
        // Closing the AdMob ad is what finally fires the callback.
        closing.onAdClosed();
        assertEquals(2, finished[0]);

        // Fewer taps than adFrequency since the last try: no ad is tried, straight to the callback.
        shown[0] = false;
        // Zero taps is below adFrequency 1.
        AppConfig.clickCount = 0;
        new AdShowTask(ads).run();
        assertFalse(shown[0]);
        assertEquals(3, finished[0]);
    }
}
