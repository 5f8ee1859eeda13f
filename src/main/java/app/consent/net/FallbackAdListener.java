/*
 * Listens to the replacement AdMob banner built by BannerAdLoader. On success it shows
 * holder.admobBanner in the container. On failure it logs, hides the placeholder and moves on to
 * the native banner ad, which is the last step of the fallback chain.
 */
package app.consent.net;

import android.util.Log;

import StringLookup.util.text.StringDecoder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

import java.util.Locale;

public class FallbackAdListener extends AdListener {
    public final AdController holder;

    public FallbackAdListener(AdController adController) {
        holder = adController;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdCollapsed() {

    }

    @Override
    public void onAdExpanded() {

    }

    @Override
    public void onAdLoaded() {
        // Clears the container first so it holds only the banner.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(holder.admobBanner);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String message = String.format(Locale.ENGLISH, StringDecoder.decode(-17468827887690L),
                error.adUnit, error.errorCode, error.errorMessage);
        Log.d(holder. logTag, message);

        // The placeholder is hidden on failure before the native load starts.
        holder.showLoadingPlaceholder(false);
        holder.loadNativeBannerAd();
    }
}
