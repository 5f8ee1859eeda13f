// Stand-in for the AdMob SDK (not served by any registry): a banner size fitted to a width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;

    AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
