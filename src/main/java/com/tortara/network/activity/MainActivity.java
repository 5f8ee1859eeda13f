/*
 * Runs the VPN client's main screen: it loads the server list, shows the chosen server, and starts
 * or stops the tunnel when the connect button is tapped. The server list comes from stored JSON,
 * then the saved instance state, then the launching intent, and a PingTask thread is started for
 * each server. Tapping connect waits a delay that depends on which interstitial is ready, then
 * posts an AdShowTask; the AdController listener's onFinished builds the profile with
 * prepareProfile and launches it with startVpn, in that order, because startVpn looks the profile
 * up by the configFileName that prepareProfile sets. Connection state and traffic come back
 * through the VpnStatus listeners, which are registered in onResume and removed in onPause, and
 * which update the views on the UI thread. The static flags in AppController, mainly vpnStarted,
 * are shared state that many methods read and write.
 */
package com.tortara.network.activity;

import static StringLookup.util.text.StringDecoder.decode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortara.network.model.Server;
import com.tortara.network.theApp.AppController;
import app.consent.net.AdController;
import app.consent.net.LoggingDialogListener;
import app.consent.net.AppConfig;
import app.consent.net.CryptoUtil;
import app.consent.net.ConsentHost;
import app.consent.net.ConsentUpdateListener;
import app.consent.net.AdShowTask;
import app.consent.net.BannerAdLoader;
import app.consent.net.NativeAdLoader;
import app.consent.net.ResponseParser;
import app.consent.net.PingTask;
import app.consent.net.StringListToken;
import com.tortara.vpn.master.R;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import web.ui.view.browser.BrowserActivity;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import app.core.lib.sdk.common.prefs.EventLogger;

/**
 * Receives drawer selections, VPN state changes and byte counts through the three listener
 * interfaces; both VpnStatus listeners are only attached between onResume and onPause.
 */
public class MainActivity extends AppCompatActivity
        implements
        NavigationView.OnNavigationItemSelectedListener,
        VpnStatus.StateListener,
        VpnStatus.ByteCountListener
{
  /**
   * The main toggle: while vpnStarted it asks to disconnect, otherwise it runs the ad-delay
   * connect path; onCreate sizes it to a square half the screen width.
   */
  public ImageView connectButton;
  /**
   * Its visibility doubles as a "connecting" marker: the server selector refuses to open while it
   * is not GONE.
   */
  public ProgressBar progressBar;
  /**
   * This and the secondary banner are visible only while connected; showReadyState shows them,
   * resetToDisconnected hides them.
   */
  public LinearLayout bannerLayout;
  public LinearLayout secondaryBannerLayout;
  /**
   * Opens ServerListActivity with request code 25; the drawer's server item reuses it through
   * performClick.
   */
  public LinearLayout serverSelector;
  public TextView statusText;
  public TextView subtitleText;
  public TextView downloadSpeedText;
  public TextView uploadSpeedText;
  public TextView downloadTotalText;
  public TextView uploadTotalText;
  public TextView serverNameText;

  public AdController adManager;

  /**
   * Stays true for 2000 ms after the first back press; a second press in that window really
   * leaves.
   */
  public boolean backPressedOnce;
  /**
   * Set the first time the service reports LEVEL_WAITING_FOR_USER_INPUT and cleared by
   * resetToDisconnected; several failure branches in updateState reset and show a toast only when
   * it is set.
   */
  public boolean permissionRequested;
  public Gson gson;
  /**
   * Created with the activity on the main thread, so idleRunnable runs on the main looper.
   */
  public Handler handler = new Handler();

  /**
   * Only reposts itself every 600000 ms (ten minutes); restartIdleTimer starts the chain and
   * stopIdleTimer ends it.
   */
  public Runnable idleRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        handler.postDelayed(idleRunnable, 600000L);
      }
    };

  /**
   * The server list that selectedIndex points into; onCreate may replace the object outright with
   * the ArrayList from the launching intent.
   */
  public List<Server> serverList = new ArrayList<>();
  public List<Server> serverSnapshot = new ArrayList<>();
  /**
   * Holds exactly the one selected server when it is saved, so on restore its last element is that
   * server.
   */
  public List<Server> selectedList = new ArrayList<>();

  /**
   * Must be a valid index into serverList before updateSelectedServer, prepareProfile or
   * saveSelectedServer runs; they all call get on it.
   */
  public int selectedIndex = 0;
  public final String logTag = MainActivity.class.getSimpleName();
  /**
   * Written by prepareProfile and read by startVpn to find the profile just saved.
   */
  public String configFileName;

  /**
   * Set when the OpenVPN service binds and cleared on disconnect; disconnectVpn skips stopVPN
   * while it is null.
   */
  public IOpenVPNServiceInternal vpnService;

  /**
   * Builds the display label for the selected server and sets AppController.serverInfo from its
   * decoded config.
   */
  public final void updateSelectedServer()
  {
    String flagCode;
    // The country matching AppConfig.globalCountry gets the fixed code point 127760 as its flag;
    // Character.toChars returns two chars for it because it lies above 0xFFFF.
    if (serverList.get(selectedIndex).country.equals(AppConfig.globalCountry))
      flagCode = new String(Character.toChars(127760));
    else
      flagCode = EventLogger.toDisplay(serverList.get(selectedIndex).countryCode);
    String serverName;
    // With no flag text the label is just the country; otherwise flag, separator and country.
    if (flagCode.length() < 1)
    {
      serverName = serverList.get(selectedIndex).country;
    } else
    {
      serverName = flagCode + decode(-7221035919434L) + serverList.get(selectedIndex).country;
    }
    // The region is appended only when non-empty, so servers without one show no trailing
    // separator.
    if (serverList.get(selectedIndex).region.length() > 0)
    {
      serverName = serverName + decode(-7229625854026L) + serverList.get(selectedIndex).region;
    }
    // Copied into a local so the Runnable can capture it; the TextView is only updated on the UI
    // thread.
    String textToDisplay = serverName;
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        serverNameText.setText(textToDisplay);
      }
    });
    String vpnData;
    // A config holding the separator carries several Base64 entries; one is picked at random and
    // decoded. prepareProfile draws its own random index, and setConnectedVPN later overwrites
    // serverInfo from the profile that actually connected.
    if (serverList.get(selectedIndex).config.contains(decode(-7246805723210L)))
    {
      String[] arrayOfServers = serverList.get(selectedIndex).config.split(decode(-7246805723210L));
      int randomIndex = new Random().nextInt(arrayOfServers.length);
      // Flag 0 is Base64.DEFAULT; the decoded bytes are split and CryptoUtil extracts the part
      // stored in serverInfo.
      vpnData = new String(Base64.decode(arrayOfServers[randomIndex], 0));
      String[] credentials = vpnData.split(decode(-7263985592394L));
      AppController.serverInfo = CryptoUtil.extractSecondPart(credentials);
    } else
    {
      String encodedVpnData = serverList.get(selectedIndex).config;
      String decodedVpnData = new String(Base64.decode(encodedVpnData, 0));
      String[] credentials = decodedVpnData.split(decode(-7298345330762L));
      AppController.serverInfo = CryptoUtil.extractSecondPart(credentials);
    }
  }

  /**
   * Puts the UI and flags back to the idle state and then stops the tunnel; it touches views, so
   * callers run it on the UI thread (updateState wraps it in runOnUiThread).
   */
  public void resetToDisconnected()
  {
    AppController.vpnStarted = false;
    permissionRequested = false;
    statusText.setText(R.string.g0);
    subtitleText.setText(R.string.bl);
    connectButton.setImageResource(R.drawable.c9);
    progressBar.setVisibility(View.GONE);
    bannerLayout.setVisibility(View.GONE);
    secondaryBannerLayout.setVisibility(View.GONE);
    // Runs after the flags are cleared, so vpnStarted is already false when the service begins
    // stopping.
    disconnectVpn();
  }

  /**
   * Sets vpnStarted before launching; any exception, such as one raised when no profile by
   * configFileName exists after a failed parse, is caught and the screen is reset.
   */
  public void startVpn()
  {
    AppController.vpnStarted = true;
    try
    {
      VpnProfile profile =
              ProfileManager.getInstance(MainActivity.this)
                      .getProfileByName(configFileName);
      launchVpnProfile(profile);
    } catch (Exception e)
    {
      e.printStackTrace();
      resetToDisconnected();
    }
  }

  /**
   * Marks the connected profile disconnected first, then asks the bound service to stop; when the
   * service isn't bound only the first step happens.
   */
  public void disconnectVpn()
  {
    ProfileManager.setConntectedVpnProfileDisconnected(
            MainActivity.this);
    if (vpnService != null)
    {
      try
      {
        vpnService.stopVPN(false);
      } catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Turns the selected server's config into a saved VpnProfile named by configFileName; parse and
   * IO errors are only printed, so the profile may be absent and startVpn then resets.
   */
  public final void prepareProfile()
  {
    // The named preferences file is emptied on every call before a new profile is built.
    SharedPreferences prefs = getSharedPreferences(decode(-7495913826378L),
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.apply();

    File dir = getFilesDir();
    if (dir != null && dir.isDirectory())
    {
      File[] files = dir.listFiles();
      if (files != null)
      {
        for (File f : files)
        {
          // Files in the app's files directory whose suffix after the last separator matches a
          // fixed value are only logged; none are changed.
          if (f.getAbsolutePath().substring(
                  f.getAbsolutePath().lastIndexOf(
                          decode(-7530273564746L))).equals(
                  decode(-7538863499338L)))
          {
            Log.d(MainActivity.class.getSimpleName(), decode(-7551748401226L));
          }
        }
      }
    }

    String ovpnConfig;
    String encodedConfig = serverList.get(selectedIndex).config;
    // Same choice as in updateSelectedServer: a multi-entry config yields one randomly picked
    // Base64 entry, otherwise the whole value is decoded.
    if (encodedConfig.contains(decode(-7246805723210L)))
    {
      String[] configs = encodedConfig.split(decode(-7246805723210L));
      int randomIndex = new Random().nextInt(configs.length);
      ovpnConfig = new String(Base64.decode(configs[randomIndex], 0));
    } else
    {
      ovpnConfig = new String(Base64.decode(encodedConfig, 0));
    }

    // The name joins server name, separator, country and the config's hashCode, so each entry of
    // one server gets its own name; for name "A", country "B" and hash 123 it is "A", the
    // separator, then "B123", and a negative hash adds a minus sign.
    configFileName = serverList.get(selectedIndex).name
            + decode(-7938295457866L) +
            serverList.get(selectedIndex).country
            + ovpnConfig.hashCode();

    // The config text is fed to ConfigParser line by line through an in-memory reader.
    InputStream is = new ByteArrayInputStream(
            ovpnConfig.getBytes(StandardCharsets.UTF_8));
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    ConfigParser cp = new ConfigParser();
    try
    {
      cp.parseConfig(br);
      VpnProfile vpnProfile = cp.convertProfile();
      ProfileManager vpl =
              ProfileManager.getInstance(this);
      // The name must be set before saving, because startVpn finds the profile by this exact name.
      vpnProfile.mName = configFileName;
      vpnProfile.mUsername = decode(-7955475327050L);
      vpnProfile.mPassword = decode(-7964065261642L);
      // A stored JSON list of package names limits the tunnel to those apps; a missing, empty or
      // zero-length list leaves the parsed value untouched.
      String allowedAppsJson = EventLogger.getString(this, decode(-1195894858L));
      if (allowedAppsJson != null && allowedAppsJson.length() > 0)
      {
        List<String> allowedApps = gson.fromJson(allowedAppsJson,
                new TypeToken<List<String>>() {}.getType());
        if (allowedApps.size() > 0)
        {
          vpnProfile.mAllowedAppsVpn = new HashSet<>(allowedApps);
        }
      }
      // removeProfile runs before addProfile so the profile is registered afresh, then both the
      // profile and the profile list are written out.
      vpl.removeProfile(MainActivity.this, vpnProfile);
      vpl.addProfile(vpnProfile);
      ProfileManager.saveProfile(
              getApplicationContext(), vpnProfile, true, false);
      vpl.saveProfileList(this);
    } catch (ConfigParser.ConfigParseError
            | IOException pe)
    {
      pe.printStackTrace();
    }
  }

  /**
   * Stores the selected server as a one-element JSON list and refreshes the label; serverList must
   * be non-empty or get throws.
   */
  public final void saveSelectedServer()
  {
    selectedList.clear();
    selectedList.add(serverList.get(selectedIndex));
    String serversString = gson.toJson(selectedList);
    EventLogger.putString(this,
            decode(-7178086246474L), serversString);
    updateSelectedServer();
  }

  public void stopIdleTimer()
  {
    // Cancels any pending idleRunnable, which ends its self-reposting chain.
    handler.removeCallbacks(idleRunnable);
  }

  /**
   * Handles results from the VPN permission flow, the server list and any other activity; pending
   * ad reloads run whatever the request code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 259)
    {
      // On return, onStart has already bound the connection, so unbinding and rebinding here gives
      // a fresh binding to OpenVPNService.
      unbindService(vpnServiceConnection);
      Intent intent = new Intent(MainActivity.this, OpenVPNService.class);
      intent.setAction(decode(-2616830978122L));
      bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE);
    }

    // Ads whose load was deferred are retried each time a result comes back.
    if (adManager.nativeAdPending)
    {
      adManager.loadNativeAd();
    }
    if (adManager.interstitialPending)
    {
      adManager.loadAdmobInterstitial();
    }

    if (requestCode == 25)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        // The chosen server comes back as its config string and is matched to the first server
        // with an equal config; null, empty or unmatched gives index 0. For configs [x, y, z] and
        // a result of y, the index is 1.
        String receivedConfig = data.getStringExtra(decode(-2754269931594L));
        int indexOfSelectedServer = 0;
        if (receivedConfig != null && receivedConfig.length() > 0)
        {
          for (Server targetServer : serverList)
          {
            if (targetServer.config.equals(receivedConfig))
            {
              indexOfSelectedServer = serverList.indexOf(targetServer);
              break;
            }
          }
        }
        // A restart happens only when connected and the index changed; running on server 2 and
        // picking 0 resets and taps connect again, while picking 2 again does nothing.
        boolean doRestart = (AppController.vpnStarted
                && selectedIndex != indexOfSelectedServer);
        selectedIndex = indexOfSelectedServer;
        saveSelectedServer();
        if (doRestart)
        {
          // Posted so the reset and the new click run after onActivityResult returns.
          new Handler().post(new Runnable()
          {
            @Override
            public void run()
            {
              resetToDisconnected();
              connectButton.performClick();
            }
          });
        } else
        {
          // The battery optimisation notice is shown only on API 23 and up, when the app isn't
          // exempt and the user hasn't ticked the stored "don't show again" flag.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
          {
            final String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(
                    decode(-2840169277514L));
            if (pm != null &&
                    !pm.isIgnoringBatteryOptimizations(packageName) &&
                    !EventLogger
                            .getBoolean(
                                    this,
                                    decode(-2049895295050L)
                            )
            )
            {
              final CheckBox dontShowAgain = new CheckBox(this);
              dontShowAgain.setText(
                      decode(-2973313263690L));

              LinearLayout layout = new LinearLayout(MainActivity.this);
              layout.setLayoutParams(
                      new LinearLayout.LayoutParams(
                              ViewGroup.LayoutParams.WRAP_CONTENT,
                              ViewGroup.LayoutParams.WRAP_CONTENT
                      )
              );
              layout.setOrientation(LinearLayout.VERTICAL);
              layout.addView(dontShowAgain);

              // A fresh TypedValue has resourceId 0; the padding read from dialogPreferredPadding
              // falls back to -1 when the attribute isn't resolved.
              TypedValue outValue = new TypedValue();

              int[] attribute = new int[]
                      {
                              android.R.attr.dialogPreferredPadding
                      };
              TypedArray array =
                      obtainStyledAttributes(outValue.resourceId, attribute);
              int padding = array.getDimensionPixelSize(0, -1);
              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.WRAP_CONTENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT
              );
              params.setMargins(padding, padding, 0, 0);
              dontShowAgain.setLayoutParams(params);
              // The TypedArray is recycled once its one value is read.
              array.recycle();

              // Masking with 0x00FFFFFF drops the alpha byte, and toHexString does not pad;
              // 0xFF00AA11 gives "aa11", four digits.
              String color = decode(-3046327707722L) + Integer.toHexString(
                      ContextCompat.getColor(
                              this,
                              R.color.an
                      ) &
                              0x00FFFFFF
              );
              AlertDialog dialogAlert =
                      new AlertDialog.Builder(MainActivity.this,
                              R.style.fk).create();
              dialogAlert.setView(layout);
              dialogAlert.setTitle(Html.fromHtml(
                      decode(-3054917642314L) +
                              color +
                              decode(-3115047184458L) +
                              getResources().getString(R.string.ab) +
                              decode(-3127932086346L)
              ));
              String text = decode(-3162291824714L) +
                      getResources().getString(R.string.ab) +
                      decode(-3501594241098L);
              dialogAlert.setMessage(text);
              // Not cancelable, so only the button closes it; the checkbox's state is saved only
              // when that button is pressed.
              dialogAlert.setCancelable(false);
              dialogAlert.setButton(
                      AlertDialog.BUTTON_POSITIVE,
                      decode(-3686277834826L),
                      new DialogInterface.OnClickListener()
                      {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                          if (dontShowAgain.isChecked())
                          {
                            EventLogger
                                    .putBoolean(
                                            MainActivity.this,
                                            decode(-2049895295050L),
                                            true
                                    );
                          }
                          dialog.dismiss();
                        }
                      }
              );
              // Showing a dialog on a finishing activity is skipped.
              if (!isFinishing())
                dialogAlert.show();
            }
          }
        }
      }
    }
  }

  /**
   * Closes an open drawer first; while AppController.operationInProgress is set, back shows a
   * toast and does nothing else.
   */
  @Override
  public void onBackPressed()
  {
    DrawerLayout drawer = findViewById(R.id.di);
    if (drawer.isDrawerOpen(GravityCompat.START))
    {
      drawer.closeDrawer(GravityCompat.START);
    } else
    {
      if (AppController.operationInProgress)
      {
        Toast.makeText(this, decode(-6825898928202L), Toast.LENGTH_SHORT).show();
        return;
      }
      if (backPressedOnce)
      {
        super.onBackPressed();
      } else
      {
        backPressedOnce = true;
        Toast.makeText(this,
                decode(-6984812718154L),
                Toast.LENGTH_SHORT).show();
        // Clears backPressedOnce after 2000 ms, so two presses must fall within that window to
        // exit.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            backPressedOnce = false;
          }
        }, 2000);
      }
    }
  }

  /**
   * Sets up the ad SDKs, layout, server list, listeners and ad units in this order; the connect
   * listener reads adManager only when tapped, after it is assigned near the end.
   */
  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // StartApp is initialised with a stored id and flag before any view is set.
    StartAppSDK.init(this, EventLogger
            .getString(this, decode(-3699162736714L)),
            EventLogger.getBoolean(this,
                    decode(-3776472148042L)));
    // A stored flag chooses between showing the StartApp splash with the app name and logo, or
    // disabling it.
    if (EventLogger.getBoolean(this,
            decode(-3883846330442L)))
    {
      StartAppAd.showSplash(this, savedInstanceState,
              new SplashConfig()
                      .setTheme(SplashConfig.Theme.SKY)
                      .setLogo(R.drawable.cu)
                      .setAppName(getString(R.string.ab)));
    } else
    {
      StartAppAd.disableSplash();
    }

    String gameId = EventLogger.getString(
            this, decode(-3991220512842L)
    );

    boolean isTestMode = EventLogger.getBoolean(
            this, decode(-4051350054986L)
    );

    // Unity Ads uses a stored game id, with the stored test-mode flag as the last argument.
    UnityAds.initialize(
            getApplicationContext(),
            gameId,
            false,
            isTestMode
    );

    Window window = getWindow();
    // The navigation bar colour is set only on API 21 and up.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      window.setNavigationBarColor(getResources().getColor(R.color.ap));
    }
    setContentView(R.layout.a5);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    Toolbar toolbar = findViewById(R.id.ke);
    setSupportActionBar(toolbar);
    DrawerLayout drawer = findViewById(R.id.di);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
            R.string.dh, R.string.dg);
    drawer.addDrawerListener(toggle);
    toggle.syncState();

    NavigationView navigationView = findViewById(R.id.gp);
    navigationView.setNavigationItemSelectedListener(this);
    ImageView imageView = navigationView.getHeaderView(0).findViewById(R.id.ep);
    // Posted so the image has been measured; it shrinks to two thirds, for example 300 by 150
    // becomes 200 by 100, using LinearLayout params.
    imageView.post(() -> {
      int newWidth = imageView.getMeasuredWidth() * 2 / 3;
      int newHeight = imageView.getMeasuredHeight() * 2 / 3;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, newHeight);
      imageView.setLayoutParams(params);
    });
    gson = new Gson();
    // Stored JSON wins; only when it is missing or empty are the saved instance state and then the
    // intent consulted.
    String serversJson = EventLogger.getString(this, decode(-4163019204682L));
    if (serversJson != null && serversJson.length() > 0)
    {
      List<Server> storedList = gson.fromJson(serversJson,
              new TypeToken<List<Server>>() {}.getType());
      serverList.clear();
      serverList.addAll(storedList);
    } else
    {
      if (savedInstanceState != null)
      {
        serverList.clear();
        String json = savedInstanceState.getString(decode(-4236033648714L));
        if (json != null && json.length() > 0)
        {
          List<Server> receivedList = gson.fromJson(json,
                  new TypeToken<List<Server>>() {}.getType());
          serverList.clear();
          serverList.addAll(receivedList);
        }
      } else
      {
        serverList.clear();
        Intent recCallingIntent = getIntent();
        recCallingIntent.setExtrasClassLoader(
                Server.class.getClassLoader());
        ArrayList<Server>
                parcelableArrayList =
                recCallingIntent.getParcelableArrayListExtra(
                        decode(-4304753125450L)
                );
        // When the intent carries the list, serverList is replaced by that ArrayList object;
        // otherwise it stays empty and the empty-list dialog follows later.
        if (parcelableArrayList != null)
        {
          serverList = recCallingIntent.getParcelableArrayListExtra(
                  decode(-4304753125450L)
          );
        }
      }
    }
    ResponseParser pingParser =
            new ResponseParser(this);

    // One unjoined thread per server runs a PingTask with the shared parser and the shared list,
    // concurrently with the rest of onCreate.
    for (Server eachServer : serverList)
    {
      PingTask pingTask = new PingTask(
              pingParser,
              eachServer,
              serverList);
      Thread thread = new Thread(pingTask);
      thread.start();
    }

    LinearLayout topInfoLayout = findViewById(R.id.f4);
    subtitleText = findViewById(R.id.jv);
    statusText = findViewById(R.id.jz);
    serverNameText = findViewById(R.id.kt);
    CryptoUtil.keepTextColor(
            serverNameText
    );
    connectButton = findViewById(R.id.eq);
    progressBar = findViewById(R.id.ha);
    bannerLayout = findViewById(R.id.f8);
    secondaryBannerLayout = findViewById(R.id.f3);
    downloadSpeedText = findViewById(R.id.jt);
    uploadSpeedText = findViewById(R.id.k1);
    downloadTotalText = findViewById(R.id.js);
    uploadTotalText = findViewById(R.id.k0);
    serverSelector = findViewById(R.id.f5);
    connectButton.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // While connected, tapping asks for confirmation and its positive button runs
        // resetToDisconnected.
        if (AppController.vpnStarted)
        {
          String message = MainActivity.this.getResources().getString(R.string.az);
          AlertDialog.Builder
                  builder = new AlertDialog.Builder(
                  MainActivity.this, R.style.fk
          );
          final AlertDialog dialog = builder.create();
          dialog.setMessage(message);
          dialog.setCancelable(true);
          dialog.setButton(
                  AlertDialog.BUTTON_POSITIVE,
                  decode(-2157269477450L),
                  new DialogInterface.OnClickListener()
                          {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i)
                            {
                              resetToDisconnected();
                              dialogInterface.dismiss();
                            }
                          }
          );
          if (!isFinishing())
            dialog.show();
        } else
        {
          // The delay before connecting depends on which interstitial is ready and on the click count
          // A ready AdMob interstitial gives 750 ms once clickCount reaches adFrequency - 1,
          // otherwise 10 ms. Another ready network keeps 500 ms at that threshold, otherwise 10
          // ms. With adFrequency set to 1 later in onCreate, the threshold is 0, so a ready ad
          // always gets the longer delay. For example, clickCount 0 and adFrequency 1 gives 0 >=
          // 0, which gives 750.
          int delay = 500;
          if (adManager.admobInterstitial != null && adManager.admobInterstitial.isLoaded())
          {
            if (AppConfig.clickCount >= adManager.adFrequency - 1)
              delay = 750;
            else
              delay = 10;
          } else
          {
            InterstitialAd facebookInterstitial = adManager.interstitialAd;
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
            {
              if (AppConfig.clickCount < adManager.adFrequency - 1)
                delay = 10;
            } else if (UnityAds.isReady(adManager.interstitialAdId))
            {
              // Unity's readiness is checked by the manager's interstitial unit id; like the
              // previous branch it keeps 500 ms only at the threshold.
              if (AppConfig.clickCount < adManager.adFrequency - 1)
                delay = 10;
            } else
            {
              // StartApp keeps 500 ms only when its ad exists, is ready and the threshold is
              // reached; every other case gets 10 ms.
              StartAppAd startAppAd = adManager.startAppAd;
              if (startAppAd == null || !startAppAd.isReady()
                      || AppConfig.clickCount < adManager.adFrequency - 1)
                delay = 10;
            }
          }
          // Only delays above 10 ms mark an ad as showing before AdShowTask runs.
          if (delay > 10)
            adManager.setLoadingVisible(true);
          // The shared click count rises on every connect tap, whether or not an ad is shown.
          AppConfig.clickCount++;
          // AdShowTask runs on the main looper after the chosen delay.
          new Handler().postDelayed(new AdShowTask(adManager), delay);
        }
      }
    });
    serverSelector.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // While the progress bar shows, switching servers is refused with a dialog and the list is
        // not opened.
        if (progressBar.getVisibility() != View.GONE)
        {
          String message = decode(-2204514117706L);
          AlertDialog.Builder
                  builder = new AlertDialog.Builder(MainActivity.this,
                  R.style.fk
          );
          final AlertDialog dialog = builder.create();
          dialog.setMessage(message);
          dialog.setCancelable(true);
          dialog.setButton(
                  AlertDialog.BUTTON_POSITIVE,
                  decode(-2402082613322L),
                  new DialogInterface.OnClickListener()
                          {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i)
                            {
                              dialogInterface.dismiss();
                            }
                          }
          );
          if (!isFinishing())
            dialog.show();
          return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        serverSnapshot.size();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent inServers = new Intent(getApplicationContext(),
                ServerListActivity.class);
        // The list travels as a parcelable extra; the cast holds because serverList is always an
        // ArrayList here, and the pick returns under request code 25.
        inServers.putParcelableArrayListExtra(decode(-2414967515210L),
                (ArrayList<? extends Parcelable>) serverList
        );
        startActivityForResult(inServers, 25);
      }
    });
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;

    // A square half the screen width, e.g. 540 by 540 on a 1080-pixel screen; the same params
    // object is given to the progress bar so it sits centred on the button.
    int buttonWidth = screenWidth/2;
    int buttonHeight = screenWidth/2;
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
    buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    connectButton.setLayoutParams(buttonParams);
    progressBar.setLayoutParams(buttonParams);
    // Views without a tag get a random tag and content description from the stored list
    ViewGroup v = findViewById(android.R.id.content);
    // collectViews starts at the first child of the content frame.
    ArrayList<View> someViews = collectViews((ViewGroup)v.getChildAt(0));
    for (View childView : someViews)
    {
      // The stored value is read and split again for each view, and the tag and description are
      // drawn independently, so they may differ.
      String[] s = EventLogger.getString(this,
              decode(-4433602144330L)).split(decode(-4493731686474L));
      Random random = new Random();
      if (childView.getTag() == null || !(childView.getTag().toString().length() > 0))
      {
        childView.setContentDescription(s[random.nextInt(s.length)]);
        childView.setTag(s[random.nextInt(s.length)]);
      } else {
        // Views that already have a non-empty tag keep it; it is only logged.
        Log.e(decode(-4528091424842L), childView.getTag().toString());
      }
    }
    // Each one-shot layout listener removes itself first so it runs once; it fixes the height to
    // the measured one and the width to two thirds of the screen, 720 on a 1080-pixel screen.
    bannerLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
              @Override
              public void onGlobalLayout()
              {
                bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
                params.height = bannerLayout.getMeasuredHeight();
                params.width = 2 * screenWidth / 3;
                bannerLayout.setLayoutParams(params);
                // Matches the banner to the connection state at first layout, since the banner
                // starts visible in the layout otherwise.
                if (AppController.vpnStarted)
                  bannerLayout.setVisibility(View.VISIBLE);
                else
                  bannerLayout.setVisibility(View.GONE);
              }
            });

    secondaryBannerLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                secondaryBannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = secondaryBannerLayout.getLayoutParams();
                params.height = secondaryBannerLayout.getMeasuredHeight();
                params.width = 2 * screenWidth / 3;
                secondaryBannerLayout.setLayoutParams(params);
                if (AppController.vpnStarted)
                  secondaryBannerLayout.setVisibility(View.VISIBLE);
                else
                  secondaryBannerLayout.setVisibility(View.GONE);
              }
            });

    // Same one-shot sizing for the server selector, without any visibility change.
    serverSelector.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener()
            {
              @Override
              public void onGlobalLayout()
              {
                serverSelector.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = serverSelector.getLayoutParams();
                params.height = serverSelector.getMeasuredHeight();
                params.width = 2 * screenWidth / 3;
                serverSelector.setLayoutParams(params);
              }
            });
    // Selection is restored only for a non-empty list; an empty list ends in a dialog that
    // finishes the activity.
    if (serverList != null && !serverList.isEmpty())
    {
      // The not-touchable flag is read from the window's current attributes at this point.
      boolean notTouchable = (getWindow().getAttributes().flags &
              WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;

      // When the state was restored, the VPN is running or the window is not touchable, the last
      // saved server is looked up again by config; otherwise index 0 is saved fresh.
      if (AppController.stateRestored
              || AppController.vpnStarted
              || notTouchable)
      {
        String oldList = EventLogger
                .getString(this, decode(-7178086246474L));
        if (oldList != null && oldList.length() > 0)
        {
          Type type = new TypeToken<List<Server>>() {}.getType();
          selectedList = gson.fromJson(oldList, type);
          boolean serverNotExist = true;
          for (Server vpnServer : serverList)
          {
            // Compares with the last element, which is the single server saveSelectedServer wrote.
            if (vpnServer.config.equals(selectedList
                    .get(selectedList.size() - 1).config))
            {
              serverNotExist = false;
              selectedIndex = serverList.indexOf(vpnServer);
              break;
            }
          }
          // A saved server no longer in the list falls back to index 0 and that choice is saved.
          if (serverNotExist)
          {
            selectedIndex = 0;
            saveSelectedServer();
          } else
          {
            updateSelectedServer();
          }
        } else
        {
          selectedIndex = 0;
          saveSelectedServer();
        }
      } else
      {
        // A fresh start keeps the default index 0 and saves it.
        saveSelectedServer();
      }
    } else
    {
      // With no servers the idle timer is stopped and a non-cancelable dialog's button finishes
      // the activity.
      stopIdleTimer();
      AlertDialog.Builder
              builder = new AlertDialog.Builder(this);
      final AlertDialog dialog = builder.create();
      String message = getResources().getString(R.string.f3);
      dialog.setMessage(message);
      dialog.setCancelable(false);
      dialog.setButton(
              AlertDialog.BUTTON_POSITIVE,
              decode(-7122251671626L),
              new DialogInterface.OnClickListener()
                      {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which)
                        {
                          MainActivity.this.finish();
                        }
                      }
      );
      if (!isFinishing())
        dialog.show();
    }
    // Runs on both paths, so even the empty-list path ends with the idle timer running again.
    restartIdleTimer();
    FrameLayout adContainer = findViewById(R.id.b6);
    // The listener's posted runnable shows progress and the connecting texts, then builds and
    // launches the profile; prepareProfile must precede startVpn.
    adManager = new AdController(MainActivity.this, adContainer,
            new AdController.AdListener() {
              @Override
              public void onFinished() {
                new Handler().post(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.fz);
                    subtitleText.setText(R.string.bm);
                    prepareProfile();
                    startVpn();
                  }
                });
              }
            });

    // Pick a random native ad unit and store the remaining ones
    String nativeUnitsKey = decode(-19912664279114L);
    // This default unit id is used when the stored list is missing or empty.
    String nativeUnitId = decode(-25178294184010L);
    String nativeUnitsJson = EventLogger.getString(this,
            nativeUnitsKey);
    Type nativeUnitsType = new StringListToken().getType();
    ArrayList<String> nativeUnits = new Gson().fromJson(nativeUnitsJson, nativeUnitsType);
    if (nativeUnits != null && nativeUnits.size() > 0)
    {
      // Math.random() times the size, cast to int, gives an index from 0 to size minus 1; with
      // three units and 0.7 it picks index 2.
      nativeUnitId = nativeUnits.get((int) (Math.random() * nativeUnits.size()));
      // The picked unit is removed and the rest saved, so launches rotate: [a, b, c] picking b
      // stores [a, c], then picking a stores [c], and a single remaining unit is kept for good.
      if (nativeUnits.size() > 1)
      {
        nativeUnits.remove(nativeUnitId);
        EventLogger.putList(this,
                nativeUnitsKey, nativeUnits);
      }
    }
    // Native ads start unmuted; NativeAdLoader receives the unified native ad and BannerAdLoader
    // listens for load events, both given the manager.
    adManager.adLoader = new AdLoader.Builder(this, nativeUnitId)
            .withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(false)
                            .build())
                    .build())
            .forUnifiedNativeAd(new NativeAdLoader(adManager))
            .withAdListener(new BannerAdLoader(adManager))
            .build();
    // Starts the first native ad load right after the loader is built.
    adManager.loadNativeAd();

    // Pick a random interstitial ad unit and store the remaining ones
    // Makes the adFrequency - 1 threshold in the connect listener equal 0.
    adManager.adFrequency = 1;
    String interstitialUnitsKey = decode(-20561204340810L);
    String interstitialUnitId = decode(-25178294184010L);
    String interstitialUnitsJson = EventLogger.getString(this,
            interstitialUnitsKey);
    Type interstitialUnitsType = new StringListToken().getType();
    ArrayList<String> interstitialUnits = new Gson().fromJson(interstitialUnitsJson, interstitialUnitsType);
    if (interstitialUnits != null && interstitialUnits.size() > 0)
    {
      interstitialUnitId = interstitialUnits.get((int) (Math.random() * interstitialUnits.size()));
      if (interstitialUnits.size() > 1)
      {
        interstitialUnits.remove(interstitialUnitId);
        EventLogger.putList(this,
                interstitialUnitsKey, interstitialUnits);
      }
    }
    // A new AdMob interstitial is made each time onCreate runs and is loaded only when it is
    // neither loading nor loaded.
    adManager.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
    adManager.admobInterstitial.setAdUnitId(interstitialUnitId);
    adManager.admobInterstitial.setAdListener(new LoggingDialogListener(adManager));
    if (!adManager.admobInterstitial.isLoading()
            && !adManager.admobInterstitial.isLoaded())
    {
      adManager.loadAdmobInterstitial();
    }
    // The consent status is updated at start. An unknown status opens the form, and every reported
    // status refreshes the menu's check marks.
    ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[0],
            new ConsentUpdateListener(new ConsentHost(this, status -> invalidateOptionsMenu())));
  }


  /**
   * The consent group is visible only when the request location is in the EEA or unknown; then the
   * item matching the current status, personalised or not, is checked.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)

  {
    getMenuInflater().inflate(R.menu.b, menu);
    menu.findItem(R.id.as).setVisible(false);
    if (!ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown())
    {
      menu.findItem(R.id.as).setVisible(false);
    } else
    {
      menu.findItem(R.id.as).setVisible(true);
      if (ConsentInformation.getInstance(this).getConsentStatus()
              .equals(ConsentStatus.PERSONALIZED))
      {
        menu.findItem(R.id.cm).setChecked(true);
      } else if (ConsentInformation.getInstance(this).getConsentStatus()
              .equals(ConsentStatus.NON_PERSONALIZED))
      {
        menu.findItem(R.id.cl).setChecked(true);
      }
    }
    menu.findItem(R.id.ax);
    return true;
  }

  /**
   * Each ad object held by the manager is destroyed where it exists and its field nulled; the
   * AdMob interstitial is only nulled, the Unity banner is destroyed without clearing its field,
   * and the Unity listener and idle timer are removed before super.onDestroy.
   */
  @Override
  public void onDestroy()
  {
    com.google.android.gms.ads.AdView admobBanner = adManager.admobBanner;
    if (admobBanner != null)
      admobBanner.destroy();
    adManager.admobBanner = null;
    UnifiedNativeAd nativeAd = adManager.nativeAdSlot;
    if (nativeAd != null)
      nativeAd.destroy();
    adManager.nativeAdSlot = null;
    if (adManager.admobInterstitial != null)
      adManager.admobInterstitial = null;
    AdView facebookBanner = adManager.adView;
    if (facebookBanner != null)
      facebookBanner.destroy();
    adManager.adView = null;
    NativeAdBase facebookNativeAd = adManager.nativeAd;
    if (facebookNativeAd != null)
      facebookNativeAd.destroy();
    adManager.nativeAd = null;
    NativeAdBase facebookNativeBannerAd = adManager.nativeBannerAd;
    if (facebookNativeBannerAd != null)
      facebookNativeBannerAd.destroy();
    adManager.nativeBannerAd = null;
    InterstitialAd facebookInterstitial = adManager.interstitialAd;
    if (facebookInterstitial != null)
      facebookInterstitial.destroy();
    adManager.interstitialAd = null;
    BannerView unityBanner = adManager.bannerView;
    if (unityBanner != null)
      unityBanner.destroy();
    UnityAds.removeListener(adManager.unityAdsListener);
    stopIdleTimer();
    super.onDestroy();
  }

  /**
   * setIntent makes later getIntent calls return this newest intent.
   */
  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null)
    {
      String intKey = bundle.getString(decode(-7332705069130L));
      if (intKey != null)
      {
        intKey.equals(decode(-7478733957194L));
      }
    }
  }

  /**
   * Each consent item acts only when the status differs from the choice: the consent form is
   * loaded, and the item is checked only if the form reports the matching status; otherwise the
   * tap is just logged.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if (id == R.id.ax)
    {
      Log.d(logTag, decode(-4626875672650L));
    } else if (id == R.id.cm)
    {
      Log.d(logTag, decode(-4699890116682L));
      if (ConsentInformation.getInstance(this).getConsentStatus()
              .equals(ConsentStatus.NON_PERSONALIZED))
      {
        ConsentHost.ConsentCallback consentCallback =
                new ConsentHost.ConsentCallback()
                {
                  @Override
                  public void onStatus(ConsentStatus status)
                  {
                    if (status.equals(ConsentStatus.PERSONALIZED))
                    {
                      item.setChecked(true);
                    }
                  }
                };
        ConsentHost form = new ConsentHost(
                this, consentCallback
        );
        form.loadConsentForm();
      } else
      {
        Log.d(logTag, decode(-4811559266378L));
      }
    } else if (id == R.id.cl)
    {
      if (ConsentInformation.getInstance(this).getConsentStatus()
              .equals(ConsentStatus.PERSONALIZED))
      {
        ConsentHost.ConsentCallback consentCallback =
                new ConsentHost.ConsentCallback()
                {
                  @Override
                  public void onStatus(ConsentStatus status)
                  {
                    if (status.equals(ConsentStatus.NON_PERSONALIZED))
                    {
                      item.setChecked(true);
                    }
                  }
                };
        ConsentHost form = new ConsentHost(
                this,
                consentCallback
        );
        form.loadConsentForm();
      } else
      {
        Log.d(logTag, decode(-4931818350666L));
      }
    }

    // Every item also goes to the superclass, whose result is returned.
    return super.onOptionsItemSelected(item);
  }

  /**
   * The banner is paused and both VpnStatus listeners removed, so no state or byte callbacks
   * update views while paused.
   */
  @Override
  public void onPause()
  {
    if (adManager.admobBanner != null)
      adManager.admobBanner.pause();
    super.onPause();
    VpnStatus
            .removeByteCountListener(MainActivity.this);
    VpnStatus
            .removeStateListener(MainActivity.this);
  }

  /**
   * Re-registers both VpnStatus listeners each time the screen returns and resumes the AdMob
   * banner.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    if (adManager.admobBanner != null)
      adManager.admobBanner.resume();
    VpnStatus
            .addByteCountListener(MainActivity.this);
    VpnStatus
            .addStateListener(MainActivity.this);
    // When state wasn't restored, a pending resume flag is cleared.
    if (!AppController.stateRestored)
    {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
              WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      serverSnapshot.size();
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      if (AppController.resumePending)
        AppController.resumePending = false;
    }
  }

  /**
   * Binds to OpenVPNService with a fixed action so vpnService is available for disconnectVpn;
   * onStop undoes this.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    Intent intent = new Intent(this, OpenVPNService.class);
    intent.setAction(decode(-2479392024650L));
    bindService(intent, vpnServiceConnection, Context.BIND_AUTO_CREATE);
  }

  /**
   * Paired with the bind in onStart; vpnService is cleared only through onServiceDisconnected.
   */
  @Override
  public void onStop()
  {
    super.onStop();
    unbindService(vpnServiceConnection);
  }

  /**
   * Removing first guarantees at most one idleRunnable is pending before a new one is posted.
   */
  public void restartIdleTimer()
  {
    stopIdleTimer();
    handler.postDelayed(idleRunnable, 600000L);
  }

  /**
   * The server item reuses the selector click, so the connecting check still applies; every item
   * closes the drawer and the selection is always reported as handled.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if (id == R.id.gl)
    {
      this.serverSelector.performClick();
    } else if (id == R.id.gh)
    {
      Intent intApps = new Intent(this, AppListActivity.class);
      intApps.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(intApps);
    } else if (id == R.id.gn)
    {
      // The first intent is tried, and only an ActivityNotFoundException falls back to the second
      // intent built the same way with the package name.
      try
      {
        startActivity(new Intent(decode(-5069257304138L),
                Uri.parse(decode(-5185221421130L) +
                        getPackageName())));
      } catch (android.content.ActivityNotFoundException anfe)
      {
        anfe.printStackTrace();
        startActivity(new Intent(decode(-5275415734346L),
                Uri.parse(decode(-5391379851338L) +
                        getPackageName())));
      }
    } else if (id == R.id.go)
    {
      // The share text and link are sent through a chooser built from the app's name.
      Intent share = new Intent(decode(-5593243314250L));
      share.setType(decode(-5709207431242L));
      String link = decode(-5756452071498L)
              + getPackageName() +
              decode(-5958315534410L);
      share.putExtra(decode(-5971200436298L),
              decode(-6095754487882L) +
                      getResources().getString(R.string.ab) +
                      decode(-6147294095434L));
      share.putExtra(decode(-6155884030026L), link);
      startActivity(Intent.createChooser(share,
              decode(-6267553179722L) +
                      getResources().getString(R.string.ab) +
                      decode(-6301912918090L)));
    } else if (id == R.id.gi)
    {
      Intent email = new Intent(decode(-6327682721866L));
      email.setData(Uri.parse(decode(-6452236773450L)));
      email.putExtra(decode(-6486596511818L),
              new String[]
                      {
                              AppConfig.supportEmail
                      });
      email.putExtra(decode(-6602560628810L),
              getResources().getString(R.string.ab));
      // The email intent is started only when some activity can handle it, so a device without one
      // does nothing.
      if (email.resolveActivity(getPackageManager()) != null)
        startActivity(email);
    } else if (id == R.id.gm)
    {
      // The browser activity receives the same fixed value both as an extra and as its data URI.
      Intent legalIntent = new Intent(getApplicationContext(),
              BrowserActivity.class);
      legalIntent.putExtra(decode(-6727114680394L),
              decode(-6791539189834L));
      legalIntent.setData(Uri.parse(decode(-6791539189834L)));
      startActivity(legalIntent);
    }

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.di);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Recurses through the tree: a non-group returns a list of itself, and a group adds itself
   * before each child's own list. For group G with leaf children A and B the result is [G, A, G,
   * B].
   */
  public final ArrayList<View> collectViews(View view)
  {
    if (!(view instanceof ViewGroup))
    {
      ArrayList<View> viewArrayList = new ArrayList<>();
      viewArrayList.add(view);
      return viewArrayList;
    } else
    {
      ArrayList<View> result = new ArrayList<>();
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++)
      {
        View child = viewGroup.getChildAt(i);
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(view);
        viewArrayList.addAll(collectViews(child));
        result.addAll(viewArrayList);
      }
      return result;
    }
  }

  /**
   * Converts the binder into the service interface on connect and clears it on disconnect, so
   * vpnService is null whenever the service is unavailable.
   */
  public final ServiceConnection vpnServiceConnection = new ServiceConnection()
  {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
      vpnService = IOpenVPNServiceInternal.Stub
              .asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
      vpnService = null;
    }

  };

  /**
   * Static so callers holding the activity can switch it to the connected look: ready texts,
   * connected image, no progress, both banners shown.
   */
  public static void showReadyState(MainActivity act)
  {
    act.statusText.setText(R.string.fy);
    act.subtitleText.setText(R.string.bn);
    act.connectButton.setImageResource(R.drawable.c_);
    act.progressBar.setVisibility(View.GONE);
    act.bannerLayout.setVisibility(View.VISIBLE);
    act.secondaryBannerLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Starts LaunchVPN with the profile's UUID string and a fixed action; a null profile throws
   * here, which startVpn catches.
   */
  public void launchVpnProfile(VpnProfile profile)
  {
    Intent intent = new Intent(getApplicationContext(), LaunchVPN.class);
    intent.putExtra(decode(-7641942714442L),
            profile.getUUID().toString());
    intent.setAction(decode(-7805151471690L));
    startActivity(intent);
  }

  /**
   * Callbacks may arrive off the main thread, so all handling runs in runOnUiThread; branches are
   * tried in order and the first match wins.
   */
  @Override
  public void updateState(final String state,
                          final String logMessage,
                          final int
                                  localizedResId,
                          final ConnectionStatus
                                  level, final Intent intent)
  {
    runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        // Only the first wait-for-input report sets the flag; later ones fall through to the
        // checks below.
        if (level ==
                ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
                && !permissionRequested)
        {
          permissionRequested = true;
        } else if (level ==
                ConnectionStatus.LEVEL_NOTCONNECTED)
        {
          // A not-connected level always resets, whatever the state string.
          resetToDisconnected();
        } else if (state.equals(decode(-993333340234L)))
        {
          showReadyState(MainActivity.this);
        } else if (state.equals(decode(-1036283013194L)) ||
                state.toLowerCase().contains(decode(-1087822620746L)))
        {
          Toast.makeText(getApplicationContext(), decode(-1109297457226L),
                  Toast.LENGTH_LONG).show();
          resetToDisconnected();
        } else if (state.toLowerCase().contains(
                decode(-1332635756618L)))
        {
          if (permissionRequested)
          {
            resetToDisconnected();
            Toast.makeText(getApplicationContext(),
                    decode(-1538794186826L),
                    Toast.LENGTH_LONG).show();
          }
        } else if (
          !logMessage.toLowerCase().contains(decode(-1375585429578L)) &&
                  !VpnStatus
                          .getLastCleanLogMessage(getApplication()).toLowerCase()
                          .contains(decode(-1457189808202L)))
        {
          // When neither the log message nor the last clean log message contains a fixed text, one
          // state string resets an active connection and another marks it connected.
          if (state.equals(decode(-1749247584330L))
                  )
          {
            if (AppController.vpnStarted)
            {
              resetToDisconnected();
              Toast.makeText(getApplicationContext(),
                      decode(-1878096603210L),
                      Toast.LENGTH_LONG).show();
            }
          } else if (state.equals(decode(-1955406014538L)))
          {
            // Marks the VPN as started even if the tap path didn't, and shows the ready state only
            // when the status text isn't already the ready string, so repeats don't redraw.
            if (!AppController.vpnStarted)
              AppController.vpnStarted = true;
            if (!statusText.getText().toString()
                    .equals(getResources().getString(R.string.fy)))
              showReadyState(MainActivity.this);
          }
        } else if (permissionRequested)
        {
          resetToDisconnected();
          Toast.makeText(getApplicationContext(),
                  decode(-1538794186826L),
                  Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  /**
   * Finds the profile with the given UUID, splits its config text and stores the extracted part in
   * serverInfo, replacing the value updateSelectedServer set; the loop stops at the first match.
   */
  @Override
  public void setConnectedVPN(String uuid)
  {
    Collection<VpnProfile> profiles =
            ProfileManager
                    .getInstance(this).getProfiles();
    for (VpnProfile profile : profiles)
      if (profile.getUUIDString().equals(uuid))
      {
        String[] configLines = profile.getConfigFile(
                this, true).split(decode(-8028489771082L));
        Log.e(decode(-8062849509450L), decode
                (-8105799182410L) +
                CryptoUtil.extractSecondPart(configLines));
        AppController.serverInfo = CryptoUtil.extractSecondPart(configLines);
        break;
      }
  }

  /**
   * Halves both per-interval differences before formatting; a diffIn of 2048 is formatted as 1024.
   * The differences are formatted with the second argument true and the totals, unhalved, with
   * false.
   */
  @Override
  public void updateByteCount(final long in, final long out, final long diffIn, final long diffOut)
  {
    runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        long halfDiffIn = diffIn / 2;
        long halfDiffOut = diffOut / 2;
        String downloadDiff =
                String.format(
                        decode(-1998355687498L),
                        OpenVPNService.humanReadableByteCount(
                                halfDiffIn,
                                true,
                                MainActivity.this.getResources()
                        )
                );
        String uploadDiff =
                String.format(
                        decode(-2024125491274L),
                        OpenVPNService.humanReadableByteCount(
                                halfDiffOut,
                                true,
                                MainActivity.this.getResources()
                        )
                );
        String downloaded = OpenVPNService.humanReadableByteCount(
                in,
                false,
                MainActivity.this.getResources()
        );
        String uploaded = OpenVPNService.humanReadableByteCount(
                out,
                false,
                MainActivity.this.getResources()
        );
        downloadSpeedText.setText(downloadDiff);
        uploadSpeedText.setText(uploadDiff);
        downloadTotalText.setText(downloaded);
        uploadTotalText.setText(uploaded);
      }
    });
  }
}
