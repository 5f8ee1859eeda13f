// Stand-in for Facebook Audience Network (not served by any registry): a native banner ad. Loads always report no fill.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }
}
