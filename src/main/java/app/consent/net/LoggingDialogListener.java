package app.consent.net;

import android.util.Log;

import StringLookup.util.text.StringDecoder;

import java.util.Locale;

import app.lib.core.common.ads.AdLoadError;
import app.lib.core.common.ads.AdLoadListener;

public class LoggingDialogListener extends AdLoadListener {
    public final AdController controller;

    public LoggingDialogListener(AdController adController) {
        this.controller = adController;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onDialogDismissed() {
        // On dismissal the banner loads first, then the native ad reloads.
        this.controller.callback.loadBannerAd();
        this.controller.reloadNativeAd();
    }

    @Override
    public void onDialogResponse(AdLoadError adLoadError) {
        // Locale.ENGLISH keeps the formatted code independent of the device locale.
        Log.d(this.controller.logTag, String.format(Locale.ENGLISH, StringDecoder.decode(-19221174544458L), adLoadError.placement, Integer.valueOf(adLoadError.code), adLoadError.errorMessage));
        // Only code 0 with a message containing configKey marks a native retry. Every other
        // response loads an interstitial instead.
        if (adLoadError.code != 0 || !adLoadError.errorMessage.contains(this.controller.configKey)) {
            this.controller.loadInterstitialAd();
            return;
        }
        this.controller.nativeRetryPending = true;
    }
}
