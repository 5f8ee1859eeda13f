package app.consent.net;

import com.unity3d.ads.IUnityAdsLoadListener;

/**
 * Handles Unity load results only. Finished ads are handled by the listener in setupUnityAds.
 */
public class UnityLoadListener implements IUnityAdsLoadListener {

    // AdController instance that created the request
    public final AdController controller;

    // Create a load listener bound to the given AdController
    public UnityLoadListener(AdController controller) {
        this.controller = controller;
    }

    // Called when load succeeds (currently no action taken)
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // No action needed
    }

    // Called when load fails; fall back to StartApp if needed
    @Override
    public void onUnityAdsFailedToLoad(String placementId) {
        // A failed Unity load falls back to StartApp unless a StartApp ad already exists.
        if (controller.startAppAd == null) {
            controller.loadStartAppAd();
        }
    }
}
