package com.tortara.network.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import StringLookup.util.text.StringDecoder;
import app.consent.net.AppConfig;
import app.consent.net.CryptoUtil;
import app.consent.net.PingTask;
import app.consent.net.ResponseParser;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

/** The server jobs: the shown and restored server, the server list screen, switching while connected, pings. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * These strings are used as they stand: SERVERS and CHOSEN as preference keys, PICKED as the
     * result extra name.
     */
    static final String SERVERS = "-4163019204682", CHOSEN = "-7178086246474", PICKED = "-2754269931594";
    /**
     * Each flag is two regional indicator symbols, each written as a surrogate pair, so four chars
     * per flag.
     */
    static final String DE = "\uD83C\uDDE9\uD83C\uDDEA", NL = "\uD83C\uDDF3\uD83C\uDDF1", JP = "\uD83C\uDDEF\uD83C\uDDF5";
    /**
     * Every screen started here is kept so tearDown can destroy it.
     */
    final List<ActivityController<?>> started = new ArrayList<>();
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // sortMode and clickCount are static and would otherwise carry over from the previous
        // test.
        AppConfig.sortMode = 0;
        AppConfig.clickCount = 0;
        TestApp.storeConfig();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // VpnStatus is static, so the engine is put back to not connected for the next test.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // idle(0) runs tasks that are already due without moving the clock forward.
        idle(0);
        return c.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String label(String flag, String country, String region) {
        // The region and its separator are added only when the region is non-empty, e.g. the
        // Netherlands row has no region part.
        return flag + StringDecoder.decode(-7221035919434L) + country
                + (region.isEmpty() ? "" : StringDecoder.decode(-7229625854026L) + region);
    }

    Server chosen() {
        // CHOSEN holds a JSON list of servers. Its last element is the current choice.
        List<Server> list = new Gson().fromJson(prefs.getString(CHOSEN, null), new TypeToken<List<Server>>() {}.getType());
        return list.get(list.size() - 1);
    }

    IntentForResult asked;

    /** Taps the main screen's server selector and opens the screen it asks for. */
    ServerListActivity openServerList(MainActivity main) {
        main.findViewById(R.id.f5).performClick();
        asked = next(main);
        // The request code is 25. receiveResult below must be given this same intent.
        assertEquals(25, asked.requestCode);
        assertEquals(ServerListActivity.class.getName(), asked.intent.getComponent().getClassName());
        return start(ServerListActivity.class, asked.intent);
    }

    /** The last activity the screen started, forgetting the ones before it. */
    static IntentForResult next(Activity a) {
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).clearNextStartedActivities();
        return started;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static View row(ServerListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.server_list);
        // This returns null for a row that is not bound, so only the laid-out rows can be read.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void assertRow(View row, String flag, String country, String ping, boolean current) {
        assertEquals(flag, ((TextView) row.findViewById(R.id.kq)).getText().toString());
        assertEquals(country, ((TextView) row.findViewById(R.id.kr)).getText().toString());
        assertEquals(ping, ((TextView) row.findViewById(R.id.ks)).getText().toString());
        ImageView mark = row.findViewById(R.id.er);
        // Only the current server's row shows the R.drawable.ci mark.
        assertEquals(current, mark.getDrawable() != null
                && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.ci);
    }

    /** Clicks the connect button; returns the engine's launch intent once the ad gate let it through. */
    Intent connect(MainActivity main) {
        main.connectButton.performClick();
        // One second of clock lets delayed steps run before the started intent is read.
        idle(1000);
        Intent launch = next(main).intent;
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    @Test
    public void chosenServerIsListedPickedShownSavedAndRestored() throws Exception {
        // Pings start slower than any loopback reply: the rows must show what PingTask measured.
        new ResponseParser(RuntimeEnvironment.getApplication())
                .parse(TestApp.configJson().replace("\"pingTime\": 0", "\"pingTime\": 99999"));
        MainActivity main = start(MainActivity.class, null);
        assertEquals(label(DE, "Germany", "Hesse"), text(main, R.id.kt));
        // Waits until every server has been pinged, i.e. every ping has dropped below the 99999
        // start value.
        TestApp.runUntil(() -> main.serverList.stream().allMatch(s -> s.pingTime < 99999));

        ServerListActivity list = openServerList(main);
        assertEquals(3, list.serverList.size());
        long[] ping = main.serverList.stream().mapToLong(s -> s.pingTime).toArray();
        // The ping text is "Ping N ms", followed by ", region" only when there is a region.
        assertRow(row(list, 0), DE, "Germany", "Ping " + ping[0] + " ms, Hesse", true);
        assertRow(row(list, 1), NL, "Netherlands", "Ping " + ping[1] + " ms", false);
        assertRow(row(list, 2), JP, "Japan", "Ping " + ping[2] + " ms, Kanto", false);

        // Tapping a row returns RESULT_OK with that server's config as the PICKED extra. The
        // config is what identifies the server.
        row(list, 2).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(main.serverList.get(2).config, picked.getStringExtra(PICKED));

        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        idle(0);
        assertEquals(label(JP, "Japan", "Kanto"), text(main, R.id.kt));
        assertEquals("Japan", chosen().country);
        // Picking while not connected starts nothing.
        assertNull(next(main));

        // A new main screen while a connection is up restores the choice; otherwise it starts
        // from the first server again and saves that.
        AppController.vpnStarted = true;
        assertEquals(label(JP, "Japan", "Kanto"), text(start(MainActivity.class, null), R.id.kt));
        AppController.vpnStarted = false;
        assertEquals(label(DE, "Germany", "Hesse"), text(start(MainActivity.class, null), R.id.kt));
        assertEquals("Germany", chosen().country);
    }

    @Test
    public void selectorRefusesWhileConnectingAndAnotherServerIsConfirmedThenReconnected() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        Intent launch = connect(main);
        // While connecting, the selector opens a refusal dialog and starts no list.
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        main.findViewById(R.id.f5).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(StringDecoder.decode(-2204514117706L), message(refused));
        assertNull(next(main));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(refused.isShowing());

        // Running LaunchVPN with the launch intent sets vpnStarted.
        start(LaunchVPN.class, launch);
        assertTrue(AppController.vpnStarted);
        // The engine's "connected" state name is hidden text the screen cannot match, so the
        // ready state it would show is shown here.
        MainActivity.showReadyState(main);

        ServerListActivity list = openServerList(main);
        // Neutral and negative both dismiss the question without a choice. The list stays open and
        // its result stays cancelled.
        for (int button : new int[] {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            row(list, 2).performClick();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertEquals(StringDecoder.decode(-8307662645322L) + "Tokyo" + StringDecoder.decode(-8535295912010L), message(ask));
            ask.getButton(button).performClick();
            idle(0);
            assertFalse(ask.isShowing());
            assertFalse(list.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        }
        row(list, 2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();

        // Once confirmed, the main screen saves the pick, shows R.string.fz, and starts LaunchVPN
        // again.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        idle(1000);
        assertEquals(label(JP, "Japan", "Kanto"), text(main, R.id.kt));
        assertEquals("Japan", chosen().country);
        assertEquals(main.getString(R.string.fz), text(main, R.id.jz));
        Intent relaunch = next(main).intent;
        assertEquals(LaunchVPN.class.getName(), relaunch.getComponent().getClassName());
        // The new profile is found through the UUID carried in the relaunch intent.
        String uuid = relaunch.getStringExtra(StringDecoder.decode(-7641942714442L));
        assertTrue(ProfileManager.get(main, uuid).mName.startsWith("Tokyo"));
    }

    @Test
    public void pickedServerReconnectsOnlyWhenConnectedAndChanged() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        AppController.vpnStarted = true;
        // Picking the saved server again while connected returns at once, with no question.
        ServerListActivity list = openServerList(main);
        row(list, 0).performClick();
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idle(1000);
        assertNull(next(main));
        assertTrue(AppController.vpnStarted);

        AppController.vpnStarted = false;
        // Not connected: a known config selects that server, while an unknown config or a missing
        // extra falls back to the first server. None of the three starts a connection.
        String[][] cases = {{main.serverList.get(1).config, "Netherlands"}, {"gone", "Germany"}, {null, "Germany"}};
        for (String[] c : cases) {
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(PICKED, c[0]));
            idle(1000);
            assertNull(next(main));
            assertEquals(c[1], chosen().country);
        }
        assertEquals(label(DE, "Germany", "Hesse"), text(main, R.id.kt));
        // A cancelled result keeps the saved choice and shows R.string.g0.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Germany", chosen().country);
        assertEquals(main.getString(R.string.g0), text(main, R.id.jz));
    }

    @Test
    public void pingKeepsTheFastestReplyAndZeroesHostsThatCannotBeReached() {
        // "[bad" cannot be used as a host. unset starts negative and bad starts at 50, so both
        // values must be overwritten.
        Server unset = server("a", "", "127.0.0.1"), bad = server("b", "", "[bad");
        unset.pingTime = -5;
        bad.pingTime = 50;
        List<Server> all = Arrays.asList(unset, bad);
        ResponseParser parser = new ResponseParser(RuntimeEnvironment.getApplication());
        new PingTask(parser, unset, all).run();
        new PingTask(parser, bad, all).run();
        // A reply within 2 s is kept as the measured time, and an unreachable host is set to 0
        // rather than keeping 50. Both times are written back under SERVERS in list order.
        assertTrue(unset.pingTime >= 0 && unset.pingTime < 2000);
        assertEquals(0, bad.pingTime);
        List<Server> stored = new Gson().fromJson(prefs.getString(SERVERS, null), new TypeToken<List<Server>>() {}.getType());
        assertEquals(unset.pingTime, stored.get(0).pingTime);
        assertEquals(0, stored.get(1).pingTime);
    }

    static Server server(String country, String region, String host) {
        Server s = new Server();
        s.country = country;
        s.region = region;
        s.hostName = host;
        return s;
    }

    static String countries(List<Server> list) {
        StringBuilder sb = new StringBuilder();
        for (Server s : list) sb.append(s.country.equals(AppConfig.globalCountry) ? "*" : s.country);
        return sb.toString();
    }

    static List<Server> servers() {
        // A has priority 0. special has the global country and region (priority 5), and near has
        // the global country with region x (priority 3).
        Server j = server("J", "", null), a = server("A", "", null), g = server("G", "", null);
        Server special = server(AppConfig.globalCountry, AppConfig.globalRegion, null);
        Server near = server(AppConfig.globalCountry, "x", null);
        j.priority = 2;
        g.priority = 1;
        special.priority = 5;
        near.priority = 3;
        return new ArrayList<>(Arrays.asList(j, a, g, special, near));
    }

    @Test
    public void sortServersOrdersByModeThenPutsTheGlobalServerFirst() {
        // Mode 0 keeps the input order apart from the global server. Each string shows the order
        // expected for its mode.
        assertEquals("JAG**", countries(CryptoUtil.sortServers(servers(), false)));
        AppConfig.sortMode = 1;
        List<Server> byPriority = CryptoUtil.sortServers(servers(), false);
        assertEquals("*GJ*A", countries(byPriority));
        // Only the server matching both globalCountry and globalRegion leads. near, with the same
        // country and another region, stays in its sorted place.
        assertEquals(AppConfig.globalRegion, byPriority.get(0).region);
        List<Server> descending = CryptoUtil.sortServers(servers(), true);
        assertEquals("*JGA*", countries(descending));
        assertEquals("x", descending.get(4).region);
        AppConfig.sortMode = 2;
        assertEquals("**AGJ", countries(CryptoUtil.sortServers(servers(), false)));
    }

    @Test
    public void configPartsAreTakenFromTheFirstMatchingLine() {
        String second = StringDecoder.decode(-24353660463178L), sep2 = StringDecoder.decode(-24383725234250L);
        String third = StringDecoder.decode(-24405200070730L), sep3 = StringDecoder.decode(-24435264841802L);
        // Each part comes from the first line carrying its tag and separator, so the later h2 and
        // p2 are ignored.
        String[] lines = {"client", second + sep2 + "h1" + sep2 + "p1", second + sep2 + "h2",
                third + sep3 + "h1" + sep3 + "p1", third + sep3 + "h2" + sep3 + "p2"};
        assertEquals("h1", CryptoUtil.extractSecondPart(lines));
        assertEquals("p1", CryptoUtil.extractThirdPart(lines));
        String[] none = {"client", "dev tun"};
        // With no matching line, each method returns its own default value.
        assertEquals(StringDecoder.decode(-24340775561290L), CryptoUtil.extractSecondPart(none));
        assertEquals(StringDecoder.decode(-24392315168842L), CryptoUtil.extractThirdPart(none));
    }

    @Test
    public void convertDimensionScalesByDensityAndTruncates() {
        // tvdpi density is 1.33125, so 10 becomes 13.3 and then 13, and 13 becomes 9.77 and then
        // 9. Results are truncated, not rounded.
        RuntimeEnvironment.setQualifiers("tvdpi");
        assertEquals(13, CryptoUtil.convertDimension(10, true));
        assertEquals(9, CryptoUtil.convertDimension(13, false));
    }

    @Test
    public void randomInRangeStaysWithinBothBounds() {
        for (int i = 0; i < 200; i++) {
            // Both bounds are inclusive, so 5 and 6 are both valid draws.
            int value = CryptoUtil.randomInRange(5, 6);
            assertTrue(String.valueOf(value), value >= 5 && value <= 6);
        }
    }

    @Test
    public void configurationParserStoresMembersByKindAndNothingFromBadInput() {
        // Clearing first is what lets isEmpty show that bad input stored nothing.
        prefs.edit().clear().commit();
        ResponseParser parser = new ResponseParser(RuntimeEnvironment.getApplication());
        // Truncated JSON, non-JSON text and a top-level array each return null.
        assertNull(parser.parse("{\"on\": true, \"units\": [\"u1\""));
        assertNull(parser.parse("<html>503</html>"));
        assertNull(parser.parse("[{\"on\": true}]"));
        assertTrue(prefs.getAll().isEmpty());

        String body = "{\"on\": true, \"off\": false, \"id\": \"x\", \"units\": [\"u1\", \"u2\"], \"o\": {\"k\": 1}}";
        // A valid body is returned unchanged. Booleans and strings are stored as such, while
        // arrays and objects are stored as JSON text, the object in compact form ({"k":1}).
        assertEquals(body, parser.parse(body));
        assertEquals(Boolean.TRUE, prefs.getAll().get("on"));
        assertEquals(Boolean.FALSE, prefs.getAll().get("off"));
        assertEquals("x", prefs.getString("id", null));
        assertEquals(Arrays.asList("u1", "u2"), new Gson().fromJson(prefs.getString("units", null), List.class));
        assertEquals("{\"k\":1}", prefs.getString("o", null));
    }
}
