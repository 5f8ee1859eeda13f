// Stand-in for Facebook Audience Network (not served by any registry): a native ad. Loads always report no fill.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.postNoFill(this);
    }

    public void destroy() {
    }
}
