/*
 * Mutable container for one native ad: headline, title, body, advertiser and call-to-action text,
 * star and float ratings, icon and media views, a list of assets with a primary one, and flags for
 * video, clickability and preloading. Its fields are public and set by callers directly, and the
 * extras bundle is created with each instance.
 */
package app.ads.nativead.config;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import app.data.data.data.ads.AdViewState;
import app.data.data.data.ads.content.NativeContent;

public class NativeAdData {
    public Bundle extras = new Bundle();
    public boolean hasVideo;
    public Object payload;
    public String advertiser;
    public String callToAction;
    /**
     * A boxed Double, so it can be null when no star rating is set, unlike the primitive float
     * rating field below.
     */
    public Double starRating;
    public String headline;
    public View iconView;
    public View mediaView;
    public boolean clickable;
    public List<NativeContent.Asset> ads;
    public NativeContent.Asset primaryAd;
    public String socialContext;
    public String title;
    public float rating;
    public String body;
    public boolean preloaded;

    public float getRating() {
        return 0f;
    }

    public void recordImpression() {}
    public void onAdClicked() {}
    public void onAdLoaded() {}

    public void registerViews(View view, Map<String, View> assetViews,
                                 Map<String, View> extraViews) {
        throw null;
    }

    public float getAspectRatio() {
        return 0f;
    }

    public AdViewState viewState;
}
