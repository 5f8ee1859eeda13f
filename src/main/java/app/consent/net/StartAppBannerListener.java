/*
 * Handles a StartApp banner. A received view replaces the container's content. A failure is only
 * logged, and impressions and clicks are ignored.
 */
package app.consent.net;

import android.util.Log;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

import StringLookup.util.text.StringDecoder;

public class StartAppBannerListener implements BannerListener {
    public final AdController holder;

    public StartAppBannerListener(AdController holder) {
        this.holder = holder;
    }

    @Override
    public void onReceiveAd(View view) {
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(view);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // Unlike the other listeners, a failure here starts no further ad load, so the container
        // keeps whatever it already shows.
        Log.d(holder.logTag, StringDecoder.decode(-19083735590986L));
    }

    @Override
    public void onImpression(View view) { }

    @Override
    public void onClick(View view) { }
}
