// Stand-in for the AdMob SDK (not served by any registry): the native ad loader. Loads always report no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final String adUnitId;
    private final AdLoadListener adListener;

    AdLoader(String adUnitId, AdLoadListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoadError.postNoFill(adListener, adUnitId);
    }

    public static class Builder {
        private final String adUnitId;
        private AdLoadListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        // No native ad is ever loaded, so this listener is never called.
        public Builder forUnifiedNativeAd(UnifiedNativeAd.Slots listener) {
            return this;
        }

        public Builder withAdListener(AdLoadListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
