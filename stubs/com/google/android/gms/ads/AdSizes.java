// Stand-in for the AdMob SDK (not served by any registry): a banner size fitted to a width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSizes {
    public final int width;

    AdSizes(int width) {
        this.width = width;
    }

    public static AdSizes createAdSize(Context context, int width) {
        return new AdSizes(width);
    }
}
