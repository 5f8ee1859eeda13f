// Stand-in for Unity Ads (not served by any registry): callbacks of a placement load.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId);
}
