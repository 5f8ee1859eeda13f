/*
 * Loads and shows ads for one activity through the Facebook, Google mobile ads, Unity and StartApp
 * SDKs, moving on to another network when a load fails or ads are disabled. The constructor picks
 * banner and interstitial placement ids from JSON lists kept in preferences and rotates them so
 * later instances get other ids. It also builds a full-screen overlay that setLoadingVisible
 * attaches or removes. loadNativeAd and loadAdmobInterstitial try a Google request from
 * buildAdRequest and otherwise fall back to the Facebook loaders, whose error listeners move on to
 * a Facebook banner or to setupUnityAds, which can in turn fall back to StartApp. The AdListener
 * callback fires when an interstitial is dismissed or a Unity ad finishes.
 */
package app.consent.net;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tortara.network.theApp.AppController;
import com.tortara.vpn.master.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import StringLookup.util.text.StringDecoder;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdLoader;
import app.core.lib.sdk.common.prefs.EventLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Listeners created here, and StartAppListener and UnityLoadListener, call back through these
 * public fields, so the fields are the state shared between the loaders and their listeners.
 */
public class AdController {
    // Callback interface for when ad completes
    public interface AdListener {
        void onFinished();
    }

    // Facebook interstitial
    public InterstitialAd interstitialAd;
    /**
     * Stays null until loadStartAppAd runs with StartApp enabled. setupUnityAds, loadUnityAd and
     * UnityLoadListener only call loadStartAppAd while it is still null, and reloadStartAppAd
     * needs it set.
     */
    public StartAppAd startAppAd;
    // StartApp banner
    public Banner startAppBanner;
    /**
     * Each loadNativeBannerAd call replaces this field, and its onAdLoaded compares the delivered
     * ad with it to drop results from older requests.
     */
    public NativeBannerAd nativeBannerAd;
    public AdView adView;
    // Unity Ads banner
    public BannerView bannerView;
    /**
     * Nulled by buildAdRequest when ads are disabled and loaded by loadAdmobInterstitial, which
     * needs it assigned when ads are enabled.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    // Callback when ads are finished or dismissed
    public final AdListener callback;
    // Tag for logging
    public String logTag = AdController.class.getSimpleName();
    // Activity context
    public Activity activity;
    // Root layout and content views
    public FrameLayout rootLayout;
    /**
     * Dimmed to half alpha while the loading overlay is shown, and restored to full alpha when it
     * is hidden.
     */
    public LinearLayout mainContent;
    // Loading progress indicator
    public ProgressBar loadingSpinner;
    // Whether to use Unity or StartApp network
    public boolean useUnityAds;
    // Placement id for the Unity banner
    public String bannerAdId;
    // Placement id for Unity interstitials
    public String interstitialAdId;

    /**
     * Both retry flags are only ever cleared by the matching load method.
     */
    public boolean nativeAdPending;
    public boolean interstitialPending;


    public int adFrequency;
    /**
     * Must be set before loadNativeAd runs while ads are enabled, because it is called there
     * without a null check.
     */
    public AdLoader adLoader;
    public com.google.android.gms.ads.AdView admobBanner;
    public UnifiedNativeAd nativeAdSlot;
    public FrameLayout adContainer;

    /**
     * Kept so that reloadInterstitialAd can load the same InterstitialAd again with the same
     * listener. loadInterstitialAd sets it and must therefore have run first.
     */
    public InterstitialAdListener interstitialListener;
    // The Unity listener setupUnityAds registered last
    public IUnityAdsListener unityAdsListener;
    public String configKey = StringDecoder.decode(-19465987680330L);
    public NativeAd nativeAd;
    public LinearLayout dialogContainer;

    /**
     * The activity layout must already be inflated, because the content root and R.id.f4 are
     * looked up here. The overlay built at the end is not attached until setLoadingVisible(true)
     * runs.
     */
    public AdController(Activity act, FrameLayout container, AdListener listener) {
        activity = act;
        adContainer = container;
        callback = listener;
        // Read once, so a later change to this preference does not switch networks for an instance
        // that already exists.
        useUnityAds = EventLogger.getBoolean(activity, StringDecoder.decode(-19620606502986L));
        String banners = EventLogger.getString(activity, StringDecoder.decode(-19732275652682L));
        Type listType = new StringListToken().getType();
        // The stored value is a JSON array of placement ids; a missing value parses to null and
        // counts as an empty list.
        ArrayList<String> banList = new Gson().fromJson(banners, listType);
        int size = banList == null ? 0 : banList.size();
        // With a missing or empty list this default stays as the banner id.
        String selectedBan = StringDecoder.decode(-25178294184010L);

        if (size > 0) {
            // Math.random() returns a value in [0,1), so the index runs from 0 to size - 1. With
            // three ids, a draw of 0.7 gives 2.1, which casts to index 2.
            int iBan = (int)(Math.random() * size);
            selectedBan = banList.get(iBan);
            if(size>1){
                // Removing the chosen id and saving the shorter list gives the next AdController a
                // different id. Once a single id remains the list is no longer shortened, so that
                // id is reused from then on. remove(Object) drops only the first equal entry, so a
                // duplicated id can be drawn again.
                banList.remove(selectedBan);
                EventLogger.putList(activity, StringDecoder.decode(-19732275652682L), banList);
            }
        }
        bannerAdId= selectedBan;

        // The interstitial id goes through the same draw-and-remove rotation over its own list.
        // setupUnityAds uses it as the Unity placement, and it is loaded again after each finished
        // Unity ad.
        String interstitials = EventLogger.getString(activity, StringDecoder.decode(-19809585064010L));
        listType = new StringListToken().getType();
        ArrayList<String> interstitialsList = new Gson().fromJson(interstitials, listType);
        int interSize = interstitialsList == null ? 0 : interstitialsList.size();
        String selectedInter = StringDecoder.decode(-25178294184010L);

        if (interSize > 0) {
            int iInter = (int)(Math.random() * interSize);
            selectedInter = interstitialsList.get(iInter);
            if(interSize>1){
                interstitialsList.remove(selectedInter);
                EventLogger.putList(activity, StringDecoder.decode(-19809585064010L), interstitialsList);
            }
        }
        interstitialAdId= selectedInter;

        // android.R.id.content is the framework FrameLayout that holds the activity content, so
        // the overlay added to it in setLoadingVisible sits above mainContent.
        rootLayout = (FrameLayout) activity.findViewById(android.R.id.content);

        mainContent =  activity.findViewById(R.id.f4);

        //  initialise the spinner
        loadingSpinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        loadingSpinner.setIndeterminate(true);
        loadingSpinner.setVisibility(View.VISIBLE);

        // Create a layout covering the whole screen
        dialogContainer = new LinearLayout(activity);
        dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialogContainer.setOrientation(LinearLayout.HORIZONTAL);
        dialogContainer.setGravity(Gravity.CENTER);

        // Define spinner layout params
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinnerParams.gravity = Gravity.CENTER;

        // A clickable overlay consumes taps so they do not reach the views beneath it.
        dialogContainer.setClickable(true);
        dialogContainer.addView(loadingSpinner, spinnerParams);
    }

    /**
     * Calls must pair true with false. Only the false branch clears FLAG_NOT_TOUCHABLE, restores
     * alpha and resets the flag, so a missing false call leaves the window ignoring touches.
     */
    public final void setLoadingVisible(boolean enabled) {
        if (enabled) {
            // Disable main UI interaction and show loading overlay
            AppController.loadingOverlayShown = true;
            // AppController.loadingOverlayShown is a static field, so it reflects the last call
            // made on any instance.
            loadingSpinner.setVisibility(View.VISIBLE);
            dialogContainer.setVisibility(View.VISIBLE);

            // Remove previous container if already added
            ViewGroup existingParent = (ViewGroup) dialogContainer.getParent();
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // A repeated true call therefore detaches the overlay before adding it again.
            if (existingParent != null) {
                existingParent.removeView(dialogContainer);
            }

            rootLayout.addView(dialogContainer);
            mainContent.setAlpha(0.5f);

            // Block touches on the window
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // Enable UI interaction and remove loading overlay
            AppController.loadingOverlayShown = false;
            loadingSpinner.setVisibility(View.GONE);
            dialogContainer.setVisibility(View.GONE);

            rootLayout.removeView(dialogContainer);
            mainContent.setAlpha(1f);

            // Allow touches on the window again
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    // Loads a StartApp ad when it is enabled in the preferences
    public final void loadStartAppAd(){
        // The preference is read on every call. When StartApp is off, only a log line is written
        // and startAppAd stays null.
        if(EventLogger.getBoolean(activity, StringDecoder.decode(-21381543094346L))) {
            startAppAd = new StartAppAd(activity);
            startAppAd.loadAd(new StartAppListener(this));
        }
        else{
            Log.d(logTag, StringDecoder.decode(-21514687080522L));
        }
    }
    // Loads a native ad through adLoader, falling back to the Facebook native banner
    public final void loadNativeAd(){
        // The pending flag is cleared whenever this method runs, whether or not the load then
        // succeeds.
        if (nativeAdPending) {
            nativeAdPending = false;
        }
        // The container shows a spinner while the request is out. A later successful render, such
        // as onAdLoaded of the native banner, clears it with removeAllViews.
        showLoadingPlaceholder(true);
        AdRequest request = buildAdRequest();
        // A null request means AppConfig.adsDisabled is set and the held Google ads were already
        // released, so the Facebook native banner is loaded instead.
        if (request != null) {
            adLoader.loadAd(request);
        } else {
            loadNativeBannerAd();
        }
    }

    // Registers the Unity listener and loads the interstitial placement
    public final void setupUnityAds() {
        // Each call replaces the previously registered listener. A finished ad reports to the
        // callback and then loads the same placement again.
        UnityAds.removeListener(unityAdsListener);
        unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String zoneId) {
                Log.d(logTag, StringDecoder.decode(-16760158283850L));
            }

            @Override
            public void onUnityAdsStart(String zoneId) {
                Log.d(logTag, StringDecoder.decode(-16828877760586L));
            }

            @Override
            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                Log.d(logTag, StringDecoder.decode(-16897597237322L));
                // Every finish state reports to the callback, and then the same interstitial
                // placement is loaded again.
                callback.onFinished();
                loadUnityAd(interstitialAdId);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                Log.d(logTag, StringDecoder.decode(-16970611681354L));
            }
        };

        UnityAds.addListener(unityAdsListener);

        // Unity loads the interstitial placement. Otherwise StartApp is used, but a StartAppAd is
        // only created if none exists yet.
        if (useUnityAds) {
            UnityAds.load(interstitialAdId, new UnityLoadListener(this));
        } else if (startAppAd == null) {
            loadStartAppAd();
        }
    }

    // Loads a Facebook interstitial with a randomly picked placement id
    public final void loadInterstitialAd() {
        String interstitials = EventLogger.getString(activity, StringDecoder.decode(-21265578977354L));
        Type listType = new StringListToken().getType();
        ArrayList<String> interstitialsList = new Gson().fromJson(interstitials, listType);
        int interSize = interstitialsList == null ? 0 : interstitialsList.size();
        String selectedInter = StringDecoder.decode(-25178294184010L);

        if (interSize > 0) {
            int iInter = (int)(Math.random() * interSize);
            selectedInter = interstitialsList.get(iInter);
            if(interSize>1){
                interstitialsList.remove(selectedInter);
                EventLogger.putList(activity, StringDecoder.decode(-21265578977354L), interstitialsList);
            }
        }
        // Each call builds a new InterstitialAd and replaces the field. Its id comes from a
        // rotated list of its own, separate from the one behind interstitialAdId.
        interstitialAd = new InterstitialAd(activity, selectedInter);
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-15686416459850L));
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-15802380576842L));
                // Dismissal is the point where the caller continues. The same ad object is then
                // loaded again so the next interstitial is already on its way.
                callback.onFinished();
                reloadInterstitialAd();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.d(logTag, StringDecoder.decode(-15918344693834L) + adError.getErrorMessage() + StringDecoder.decode(-16060078614602L) + adError.getErrorCode() + StringDecoder.decode(-16072963516490L));

                // Code 1000 only adds an extra log line. Every error then goes on to
                // setupUnityAds.
                if (adError.getErrorCode() == 1000) {
                    Log.d(logTag, StringDecoder.decode(-16081553451082L));
                }

                // Falls back to Unity with interstitialAdId, or to StartApp when Unity is off.
                // This also re-registers the Unity listener.
                setupUnityAds();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-16274826979402L));
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-16502460246090L));
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-16609834428490L));
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    // Loads another StartApp ad
    public final void reloadStartAppAd(){

        // Reuses the existing StartAppAd, so this only works after loadStartAppAd has created one.
        startAppAd.loadAd(new StartAppListener(this));
    }

    // Loads a Facebook native banner, falling back to a Facebook banner on error
    public void loadNativeBannerAd(){
        // The native banner id is picked by the same draw-and-remove rotation as the constructor,
        // from a list of its own.
        String nativeBans = EventLogger.getString(activity, StringDecoder.decode(-20105937807434L));
        Type listType = new StringListToken().getType();
        ArrayList<String> bans = new Gson().fromJson(nativeBans, listType);
        int size = bans.size();
        String selectedBan = StringDecoder.decode(-25178294184010L);

        if (size > 0) {
            int iBan = (int)(Math.random() * size);
            selectedBan = bans.get(iBan);
            if(size>1){
                bans.remove(selectedBan);
                EventLogger.putList(activity, StringDecoder.decode(-20105937807434L), bans);
            }
        }

        // Replacing the field makes earlier requests stale, so their onAdLoaded results are
        // ignored below.
        nativeBannerAd = new NativeBannerAd(activity, selectedBan);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-17687871219786L));
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.d(logTag, StringDecoder.decode(-17902619584586L) + adError.getErrorMessage() + StringDecoder.decode(-18048648472650L) + adError.getErrorCode() + StringDecoder.decode(-18061533374538L));

                if (adError.getErrorCode() == 1000) {
                    Log.d(logTag, StringDecoder.decode(-18070123309130L));
                }

                // On any native banner error, a 50-high Facebook banner is tried instead. Its id
                // is rotated from another preference list, and FacebookAdListener then handles its
                // events.
                String nativeBans = EventLogger.getString(activity, StringDecoder.decode(-20226196891722L));
                Type listType = new StringListToken().getType();
                ArrayList<String> bans = new Gson().fromJson(nativeBans, listType);
                int size = bans.size();
                String selectedBan = StringDecoder.decode(-25178294184010L);

                if (size > 0) {
                    int iBan = (int)(Math.random() * size);
                    selectedBan = bans.get(iBan);
                    if(size>1){
                        bans.remove(selectedBan);
                        EventLogger.putList(activity, StringDecoder.decode(-20226196891722L), bans);
                    }
                }
                adView = new AdView(activity, selectedBan, AdSize.BANNER_HEIGHT_50);

                FacebookAdListener adListener = new FacebookAdListener(AdController.this);
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-18254806902858L));
                // Only render the ad that belongs to the current native banner
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                NativeAdViewAttributes attributes = new NativeAdViewAttributes(activity)
                        .setBackgroundColor(activity.getResources().getColor(R.color.ap))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonBorderColor(activity.getResources().getColor(R.color.an))
                        .setButtonColor(activity.getResources().getColor(R.color.an))
                        .setButtonTextColor(activity.getResources().getColor(android.R.color.white));
                // HEIGHT_100 fixes the rendered native banner height, and the attributes above
                // give it the app's colors.
                NativeBannerAdView.Type type = NativeBannerAdView.Type.HEIGHT_100;

                View adView = NativeBannerAdView.render(activity, nativeBannerAd, type, attributes);
                // Clearing first removes the loading spinner or an earlier ad, so only the new
                // banner remains.
                adContainer.removeAllViews();

                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-18486735136842L));
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(logTag, StringDecoder.decode(-18598404286538L));
            }
        };

        // Load ad into Native Banner Ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    // Loads a Unity placement, or a StartApp ad when Unity is disabled
    public final void loadUnityAd(String adId) {
        // Unity loads the given placement when enabled. Otherwise a StartAppAd is created only if
        // none exists, so repeated calls never replace it.
        if (useUnityAds) {
            UnityAds.load(adId, new UnityLoadListener(this));
        } else if (startAppAd == null) {
            loadStartAppAd();
        }
    }

    // Loads the held interstitial, falling back to the Facebook interstitial
    public final void loadAdmobInterstitial(){
        // The pending flag is cleared on every call, as in loadNativeAd.
        if (interstitialPending) {
            interstitialPending = false;
        }
        AdRequest request = buildAdRequest();
        // With ads enabled, admobInterstitial must already be set because it is loaded without a
        // null check. With ads disabled, the Facebook interstitial is loaded instead.
        if (request != null) {
            admobInterstitial.loadAd(request);
        } else {
            loadInterstitialAd();
        }
    }

    // Clears the ad container and optionally shows a spinner in it
    public final void showLoadingPlaceholder(boolean show) {
        // Every call first resets the container to empty, transparent and unpadded, so calling
        // with false simply clears it.
        adContainer.removeAllViews();
        adContainer.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        adContainer.setPadding(0, 0, 0, 0);

        if (show) {
            ProgressBar spinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
            spinner.setIndeterminate(true);
            spinner.setVisibility(View.VISIBLE);

            // Sizes come from CryptoUtil.convertDimension for 75 and 5. The spinner is centered in
            // a square of the first size, and the container gets the R.drawable.bv background with
            // the second as padding on all sides.
            int spinnerDp = CryptoUtil.convertDimension(75, true); // Set spinner size
            FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(spinnerDp, spinnerDp);
            spinnerParams.gravity = Gravity.CENTER;
            adContainer.addView(spinner, spinnerParams);

            int paddingDp = CryptoUtil.convertDimension(5, true); // Set padding
            Drawable background = ContextCompat.getDrawable(activity, R.drawable.bv);
            adContainer.setBackground(background);
            adContainer.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        }
    }

    // Loads the Facebook interstitial again
    public final void reloadInterstitialAd(){
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    // Binds the native ad assets to the ad view
    public final void populateNativeAdView(UnifiedNativeAd adData, UnifiedNativeAdView adView) {
        // The asset views are registered on the UnifiedNativeAdView first, because setNativeAd at
        // the end binds the ad to the views registered here.
        adView.setHeadlineView(adView.findViewById(R.id.gf));
        adView.setAdvertiserView(adView.findViewById(R.id.gc));
        adView.setBodyView(adView.findViewById(R.id.gd));
        adView.setCallToActionView(adView.findViewById(R.id.ge));
        adView.setIconView(adView.findViewById(R.id.gb));
        adView.setStarRatingView(adView.findViewById(R.id.gg));

        ((TextView) adView.getHeadlineView()).setText(adData.getHeadline());
        // A missing optional asset hides its view. GONE frees the view's space, while the star
        // rating below uses INVISIBLE so its space is kept.
        if (adData.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(adData.getBody());
        }

        if (adData.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(adData.getCallToAction());
        }

        if (adData.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adData.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (adData.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(adData.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (adData.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(adData.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(adData);
    }

    // Build ad request with keywords and configs; null when ads are disabled
    public final AdRequest buildAdRequest() {

        // When ads are disabled, the held Google banner and native ad are destroyed and all three
        // Google references are cleared. Returning null tells callers to use Facebook instead.
        if (AppConfig.adsDisabled) {
            if (admobBanner != null) {
                admobBanner.destroy();
            }
            admobBanner = null;
            if (nativeAdSlot != null) {
                nativeAdSlot.destroy();
            }
            nativeAdSlot = null;
            if (admobInterstitial != null) {
                admobInterstitial = null;
            }
            return null;
        }

        // Either a fixed key or a key stored in preferences is applied to the global MobileAds
        // request configuration, so it affects every later request. A stored empty key leaves the
        // configuration as it was.
        if (!AppConfig.useCustomKeys) {
            RequestConfiguration.Builder cfgBuilder = MobileAds.getRequestConfiguration().toBuilder();
            cfgBuilder.setKey(StringDecoder.decode(-20668578523210L));
            RequestConfiguration cfg = cfgBuilder.build();
            MobileAds.setRequestConfiguration(cfg);
        }
        else {
            String customKey = EventLogger.getString(activity, StringDecoder.decode(-20677168457802L));
            if (customKey.length() > 0) {
                RequestConfiguration.Builder cfgBuilder = MobileAds.getRequestConfiguration().toBuilder();
                cfgBuilder.setKey(customKey);
                RequestConfiguration cfg = cfgBuilder.build();
                MobileAds.setRequestConfiguration(cfg);
            }
        }

        AdRequest.Builder reqBuilder = new AdRequest.Builder();

        // rnd selects the keyword policy. Above 45, no keywords are added. The ranges 31 to 45, 16
        // to 30, and 15 or below each read a different stored list. For example, rnd 20 reads the
        // second list and, being even, adds one random keyword, while rnd 33 reads the first and,
        // being odd, adds them all.
        int rnd = CryptoUtil.randomInRange(1, 60);
        if(rnd>45){
            Log.d(logTag,StringDecoder.decode(-20810312443978L));
        }else {

            String cfg3Key = StringDecoder.decode(-21102370220106L);
            if(rnd>30){
                cfg3Key = StringDecoder.decode(-20913391659082L);
            }else if(rnd>15){
                cfg3Key = StringDecoder.decode(-21003585972298L);
            }
            String listKey = EventLogger.getString(activity, cfg3Key);

            // A stored list is used only if it has at least two characters. Shorter or missing
            // values add no keywords.
            if (listKey != null && listKey.length() > 1) {


                // Split keyword list
                String[] keywordList = listKey.split(StringDecoder.decode(-21162499762250L));

                // Odd rnd values, and any value below 2, add every keyword from the split list.
                // Even values add one keyword picked uniformly at random.
                if(rnd<2 || rnd%2 !=0) {
                    Set<String> uniqueKeywords = new HashSet<>();
                    // Add unique keywords to the set
                    for (String strKey : keywordList) {
                        // The set only feeds the log line, which prints the growing set once per
                        // keyword. Duplicate keywords are still passed to addKeyword each time.
                        uniqueKeywords.add(strKey);
                        reqBuilder.addKeyword(strKey);
                        Log.d(StringDecoder.decode(-21196859500618L), String.valueOf(uniqueKeywords));
                    }
                }else{
                    // Generate a random index
                    Random random = new Random();
                    int randomIndex = random.nextInt(keywordList.length); // Generates a random index between 0 and the length of the array

                    // Get the randomly selected keyword
                    String randomKeyword = keywordList[randomIndex];

                    reqBuilder.addKeyword(randomKeyword);
                }

            }
        }

        // The status comes from the consent SDK. Only NON_PERSONALIZED adds an extras bundle for
        // the AdMob adapter; under any other status the request is sent without it.
        ConsentStatus status = ConsentInformation.getInstance(activity).getConsentStatus();

        if (status.equals(ConsentStatus.NON_PERSONALIZED)) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-21239809173578L), StringDecoder.decode(-21256989042762L));
            reqBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return reqBuilder.build();
    }
    // Load banner ad via Unity network
    public final void loadBannerAd() {
        // Initialize the BannerView
        bannerView = new BannerView(activity, bannerAdId, new UnityBannerSize(320, 50));

        // Set the listener for banner ad events
        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                // The loaded banner replaces whatever the container holds, including a spinner
                // from showLoadingPlaceholder, and spans the container's full width.
                super.onBannerLoaded(bannerAdView);
                // Remove any previous views in the container
                adContainer.removeAllViews();

                // Set LayoutParams to center the banner ad
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER; // Center the ad in the container
                bannerView.setLayoutParams(params);

                // Add the banner ad to the container
                adContainer.addView(bannerView);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerView, errorInfo);
                // On failure, a StartApp banner is created only when StartApp banners are enabled
                // in preferences, and StartAppBannerListener then handles its events. Otherwise
                // only a log line is written.
                if (EventLogger.getBoolean(activity, StringDecoder.decode(-20316391204938L))) {
                    startAppBanner = new Banner(activity, new StartAppBannerListener(AdController.this));
                    startAppBanner.loadAd();
                }else{
                    Log.d(logTag,StringDecoder.decode(-20423765387338L));
                }
            }
        });

        // Load the ad
        bannerView.load();
    }


}
