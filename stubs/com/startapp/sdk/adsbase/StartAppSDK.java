// Stand-in for the StartApp SDK (not served by any registry): nothing to set up, as no ad service is reached.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
