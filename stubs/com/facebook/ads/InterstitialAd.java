// Stand-in for Facebook Audience Network (not served by any registry): a full-screen ad. Loads always report no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.postNoFill(this);
    }

    /**
     * Fixed false, unlike the SDK after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    // Nothing is ever loaded, so nothing is shown.
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
