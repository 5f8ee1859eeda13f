package com.tortara.network.activity;

import static StringLookup.util.text.StringDecoder.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.navigation.NavigationView;
import com.tortara.network.theApp.AppController;
import com.tortara.vpn.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.consent.net.AdController;
import app.consent.net.AppConfig;
import web.ui.view.UserAgents;
import web.ui.view.browser.BrowserActivity;

/** The main screen's drawer, back key, consent menu and ad box, and the legal page it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetConsent() throws Exception {
        // ConsentInformation keeps a static singleton that outlives each test. Clearing its
        // instance field makes every test start with no consent state held in memory.
        Field instance = ConsentInformation.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // adsDisabled is static, so it is reset here to keep another test's value from switching
        // the ads off.
        AppConfig.adsDisabled = false;
    }

    /** Opens the drawer, taps the item, and returns what it started (null if nothing). */
    static Intent tap(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.di);
        // Passing false opens the drawer without animation, so it is already open when the item is
        // tapped.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = main.findViewById(R.id.gp);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
        assertClosed(drawer);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The drawer closes with an animation: run the clock, one frame's scroll, and its idle post. */
    static void assertClosed(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        TestApp.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    static String target(Intent intent) {
        // This works only for explicit intents. An implicit intent has no component, and this call
        // then throws.
        return intent.getComponent().getClassName();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
        MainActivity main = TestApp.startMain();
        String pkg = main.getPackageName();
        assertEquals(ServerListActivity.class.getName(), target(tap(main, R.id.gl)));
        assertEquals(AppListActivity.class.getName(), target(tap(main, R.id.gh)));
        Intent legal = tap(main, R.id.gm);
        assertEquals(BrowserActivity.class.getName(), target(legal));
        // The legal page opens in the in-app browser, with its address carried as the intent's
        // data.
        assertEquals(decode(-6791539189834L), legal.getData().toString());

        Intent share = tap(main, R.id.go);
        // Sharing goes through a chooser. The real share intent sits in EXTRA_INTENT, and its text
        // contains the package name.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(decode(-5593243314250L), shared.getAction());
        assertTrue(shared.getStringExtra(decode(-6155884030026L)).contains(pkg));

        // Mail opens only when an app handles it.
        assertNull(tap(main, R.id.gi));
        // Registering a handler for the mail address is what lets the next tap start an activity.
        handle(main, decode(-6327682721866L), decode(-6452236773450L));
        Intent mail = tap(main, R.id.gi);
        assertEquals(decode(-6452236773450L), mail.getData().toString());

        // Rate opens the store; with no store app, the web address instead.
        assertEquals(decode(-5185221421130L) + pkg, tap(main, R.id.gn).getData().toString());
        // With activity checking on, starting an intent nothing resolves fails. The store address
        // fails that way, so the screen falls back to the web address registered on the next line.
        shadowOf(main.getApplication()).checkActivities(true);
        handle(main, decode(-5275415734346L), decode(-5391379851338L) + pkg);
        Intent rate = tap(main, R.id.gn);
        assertEquals(decode(-5391379851338L) + pkg, rate.getData().toString());
    }

    /** Installs an app that handles the intent with this action and address. */
    static void handle(MainActivity main, String action, String address) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "test.handler";
        info.activityInfo.name = "test.handler.Handler";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(action, Uri.parse(address)), info);
    }

    @Test
    public void backClosesDrawerIsRefusedDuringAnOperationAndNeedsTwoPresses() throws Exception {
        MainActivity main = TestApp.startMain();
        DrawerLayout drawer = main.findViewById(R.id.di);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and leaves the screen running.
        main.onBackPressed();
        assertClosed(drawer);
        assertFalse(main.isFinishing());

        // While operationInProgress is set, back is refused with a toast, even twice in a row.
        AppController.operationInProgress = true;
        main.onBackPressed();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(decode(-6825898928202L), ShadowToast.getTextOfLatestToast());
        AppController.operationInProgress = false;

        // The first press only shows a toast. After 2.1 seconds a press counts as a first press
        // again, so only the press after it finishes the screen.
        main.onBackPressed();
        assertEquals(decode(-6984812718154L), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentFormAtStartThenMenuSwitchesBetweenItsTwoChoices() throws Exception {
        MainActivity main = TestApp.startMain();
        // The form appears at start because resetConsent cleared the stored state. Its positive
        // button leads to R.id.cm being checked.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Menu menu = ((Toolbar) main.findViewById(R.id.ke)).getMenu();
        assertTrue(menu.findItem(R.id.as).isVisible());
        assertTrue(menu.findItem(R.id.cm).isChecked());
        assertFalse(menu.findItem(R.id.cl).isChecked());

        // The checked choice opens no form; the other one does, and choosing there switches.
        menu.performIdentifierAction(R.id.cm, 0);
        TestApp.idle();
        // The same dialog object means no new form was shown.
        assertSame(form, ShadowDialog.getLatestDialog());
        menu.performIdentifierAction(R.id.cl, 0);
        TestApp.idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second != form && second.isShowing());
        // The negative button of the second form stores NON_PERSONALIZED, as the assertion below
        // confirms.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertTrue(menu.findItem(R.id.cl).isChecked());
        assertFalse(menu.findItem(R.id.cm).isChecked());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());

        // The choice is kept: the next start opens no form and checks it at once.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        // The latest dialog is still the old one, so the new screen showed no form.
        assertSame(second, ShadowDialog.getLatestDialog());
        assertTrue(((Toolbar) next.findViewById(R.id.ke)).getMenu().findItem(R.id.cl).isChecked());
    }

    @Test
    public void legalPageLoadsItsAddressAndClosesOnAClosingMessage() throws Exception {
        MainActivity main = TestApp.startMain();
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, tap(main, R.id.gm)).setup().get();
        WebView web = page.findViewById(R.id.et);
        String address = decode(-6791539189834L);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertEquals(address, ((TextView) page.findViewById(R.id.ky)).getText().toString());
        assertEquals(UserAgents.buildUserAgent(page), web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        BrowserActivity bridge = (BrowserActivity) shadowOf(web).getJavascriptInterface(decode(-112636713232458L));
        String key = decode(-112245871208522L);
        bridge.postMessage("{\"" + key + "\":\"" + decode(-112400490031178L) + "\"}", null);
        assertFalse(page.isFinishing());
        bridge.postMessage("{\"" + key + "\":\"" + decode(-112469209507914L) + "\"}", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void adChainsRunToTheirEndsAndLifecycleReleasesTheAds() throws Exception {
        // The configuration is stored before the screen is created, so the screen starts with it.
        TestApp.storeConfig();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        AdController ads = screen.get().adManager;
        // Until an ad arrives, the container holds only a progress bar.
        assertTrue(ads.adContainer.getChildAt(0) instanceof ProgressBar);
        screen.start().postCreate(null).resume().visible();
        TestApp.idle();
        // The idle timer is posted once the screen is visible.
        assertTrue(screen.get().handler.hasCallbacks(screen.get().idleRunnable));
        // Every network answered "no fill", so each fallback was reached, down to StartApp.
        assertNotNull(ads.admobBanner);
        assertNotNull(ads.nativeBannerAd);
        assertNotNull(ads.adView);
        assertNotNull(ads.bannerView);
        assertNotNull(ads.startAppBanner);
        assertNotNull(ads.interstitialAd);
        assertNotNull(ads.startAppAd);
        // After every network reported no fill, the container is left empty, progress bar
        // included.
        assertEquals(0, ads.adContainer.getChildCount());
        // After destroy, the AdMob banner, the native banner and the interstitial are released,
        // and the idle timer is removed.
        screen.pause().resume().pause().stop().destroy();
        assertNull(ads.admobBanner);
        assertNull(ads.nativeBannerAd);
        assertNull(ads.interstitialAd);
        assertFalse("idle timer outlives the screen", screen.get().handler.hasCallbacks(screen.get().idleRunnable));

        // A second screen with its own controller also reaches the StartApp fallback, and its
        // R.id.b6 box stays empty.
        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class).setup().get();
        TestApp.idle();
        assertNotNull(apps.adController.startAppBanner);
        assertEquals(0, ((FrameLayout) apps.findViewById(R.id.b6)).getChildCount());
    }

    @Test
    public void withNoStoredAdUnitListsTheScreenStartsOnTheDefaultUnits() throws Exception {
        TestApp.storeConfig();
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Removing these stored entries leaves the controller without ad unit lists. The banner
        // and the interstitial then both use the same default unit.
        for (long key : new long[]{-19732275652682L, -19809585064010L, -19912664279114L, -20561204340810L, -21265578977354L}) {
            prefs.remove(decode(key));
        }
        prefs.commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        assertEquals(decode(-25178294184010L), main.adManager.bannerAdId);
        assertEquals(decode(-25178294184010L), main.adManager.interstitialAdId);
        assertNotNull(main.adManager.interstitialAd);
    }
}
