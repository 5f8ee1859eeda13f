// Stand-in for Facebook Audience Network (not served by any registry): renders a loaded native banner ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100
    }

    // Loads always report no fill, so there is never an ad to render.
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type,
                              NativeAdViewAttributes attributes) {
        throw new IllegalStateException("No native banner ad is loaded");
    }
}
