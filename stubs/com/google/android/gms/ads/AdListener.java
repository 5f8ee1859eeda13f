// Stand-in for the AdMob SDK (not served by any registry): callbacks of an AdMob load. Loads always report no fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdExpanded() {
    }

    public void onAdCollapsed() {
    }

    public void onAdClosed() {
    }
}
