// Stand-in for the AdMob SDK (not served by any registry): a native ad's assets. Loads always report no fill, so none is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {
    public Image icon;

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public interface Slots {
        void onNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public static class Image {
        public Drawable drawable;
    }
}
