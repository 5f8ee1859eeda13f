/*
 * Listens to the Facebook ad held in holder.adView. On load it replaces the container's content
 * with that view. On any error it logs the message and code and falls back to
 * holder.loadBannerAd(). Click and impression callbacks do nothing.
 */
package app.consent.net;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import StringLookup.util.text.StringDecoder;

public class FacebookAdListener implements AdListener {
    public final AdController holder;

    public FacebookAdListener(AdController adController) {
        holder = adController;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(holder.adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(holder.logTag,
                StringDecoder.decode(-18753023109194L) + adError.getErrorMessage()
                        + StringDecoder.decode(-18868987226186L) + adError.getErrorCode()
                        + StringDecoder.decode(-18881872128074L));

        // Code 1000 only adds an extra log line; the fallback below runs for every error.
        if (adError.getErrorCode() == 1000) {
            Log.d(holder.logTag, StringDecoder.decode(-18890462062666L));
        }
        holder.loadBannerAd();
    }
}
