/*
 * Handles AdMob ad events on behalf of an AdController, reading and changing that controller's
 * shared fields. When an ad closes, it runs the controller's finished callback and then requests a
 * new interstitial. When a load fails, it logs the error, then either retries loading or marks the
 * interstitial as pending.
 */
package app.consent.net;

import android.util.Log;

import StringLookup.util.text.StringDecoder;

import java.util.Locale;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

public class LoggingDialogListener extends AdListener {
    public final AdController controller;

    public LoggingDialogListener(AdController adController) {
        this.controller = adController;
    }

    @Override
    public void onAdExpanded() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdCollapsed() {
    }

    @Override
    public void onAdClosed() {
        // On dismissal the finished callback runs first, then the interstitial reloads.
        this.controller.callback.onFinished();
        this.controller.loadAdmobInterstitial();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d(this.controller.logTag, String.format(Locale.ENGLISH, StringDecoder.decode(-19221174544458L), loadAdError.adUnit, loadAdError.errorCode, loadAdError.errorMessage));
        // A retry happens unless the code is 0 and the message contains configKey. For example,
        // errorCode 3 always retries, while code 0 with a matching message only sets the pending
        // flag.
        if (loadAdError.errorCode != 0 || !loadAdError.errorMessage.contains(this.controller.configKey)) {
            this.controller.loadInterstitialAd();
            return;
        }
        this.controller.interstitialPending = true;
    }
}
