// Stand-in for the AdMob SDK (not served by any registry): the error a failed load reports. Loads always report no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError {
    // AdMob's code for a request that got no ad.
    static final int ERROR_CODE_NO_FILL = 3;

    public final String adUnit;
    public final int errorCode;
    public final String errorMessage;

    LoadAdError(String adUnit, int errorCode, String errorMessage) {
        this.adUnit = adUnit;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    // Reports "no fill" for the ad unit to the listener, posted to the main thread.
    static void postNoFill(final AdListener listener, String adUnit) {
        if (listener == null) {
            return;
        }
        final LoadAdError error = new LoadAdError(adUnit, ERROR_CODE_NO_FILL, "No fill.");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(error);
            }
        });
    }
}
