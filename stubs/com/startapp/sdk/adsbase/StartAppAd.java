// Stand-in for the StartApp SDK (not served by any registry): a full-screen ad and the splash ad. Loads always report no fill.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    // Nothing is ever loaded, so nothing is shown.
    public boolean showAd(AdDisplayListener listener) {
        return false;
    }

    // No splash ad is ever loaded, so none is shown.
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void disableSplash() {
    }
}
