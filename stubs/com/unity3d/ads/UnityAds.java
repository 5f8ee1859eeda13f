// Stand-in for Unity Ads (not served by any registry): loads always report no fill; no placement is ever ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  boolean enablePerPlacementLoad) {
    }

    // Nothing is ever shown, so the listener would never be called; it is not kept.
    public static void addListener(IUnityAdsListener listener) {
    }

    // Listeners are not kept, so there is nothing to remove.
    public static void removeListener(IUnityAdsListener listener) {
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFailedToLoad(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    // No placement is ever ready, so nothing is shown.
    public static void show(Activity activity, String placementId) {
    }
}
