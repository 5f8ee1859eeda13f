/*
 * Hides the controller's loading view and then, once AppConfig.clickCount has reached adFrequency,
 * shows the first ready interstitial from a fixed order of ad networks. AppConfig.clickCount is a
 * static counter shared with the rest of the app. The AdController supplies the ad objects, the
 * Unity id, the activity and the callback. When nothing is shown, or the count is still too low,
 * callback.onFinished runs at once; on the StartApp path it runs only when the ad is hidden.
 */
package app.consent.net;

import com.unity3d.ads.UnityAds;

public class AdShowTask implements Runnable {
    public final AdController manager;

    public AdShowTask(AdController adController) {
        this.manager = adController;
    }

    @Override
    public void run() {
        manager.setLoadingVisible(false);
        // Ads are tried only while AppConfig.clickCount is at least adFrequency. Otherwise the
        // callback fires without showing anything.
        if (AppConfig.clickCount >= manager.adFrequency)
        {
            // Order of preference is the AdMob interstitial, then interstitialAd, then Unity Ads
            // by interstitialAdId, then StartApp, and only the first ready one is shown. The first
            // three branches do not call the callback here.
            if(manager.admobInterstitial != null && manager.admobInterstitial.isLoaded())
                manager.admobInterstitial.show();
            else if(manager.interstitialAd != null && manager.interstitialAd.isAdLoaded()) {
                manager.interstitialAd.show();
            } else if(UnityAds.isReady(manager.interstitialAdId)){
                UnityAds.show(manager.activity, manager.interstitialAdId);
            } else if(manager.startAppAd != null && manager.startAppAd.isReady()){
                // Of the four listener methods, only adHidden acts. It reports completion and then
                // calls reloadStartAppAd so that a later run finds an ad ready.
                manager.startAppAd.showAd(new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        manager.callback.onFinished();
                        manager.reloadStartAppAd();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            }
            else
                manager.callback.onFinished();
            // The reset runs after every attempt, so a later run with a positive adFrequency goes
            // straight to the callback.
            AppConfig.clickCount = 0;
        }
        else {
            manager.callback.onFinished();
        }
    }
}
