// Stand-in for the AdMob SDK (not served by any registry): a full-screen ad. Loads always report no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    // The no-fill answer is known at once, so no load is ever in progress.
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(adListener, adUnitId);
    }

    // Nothing is ever loaded, so there is nothing to show.
    public void show() {
    }
}
