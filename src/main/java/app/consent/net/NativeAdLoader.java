/*
 * Receives a loaded unified native ad. Any previously held ad is destroyed before the reference is
 * replaced, so the controller keeps only the latest one. The layout is inflated, the controller
 * fills it with the ad's assets, the placeholder is hidden, and the view becomes the container's
 * only child. The container is then tagged.
 */
package app.consent.net;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tortara.vpn.master.R;

import StringLookup.util.text.StringDecoder;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdController controller;

    public NativeAdLoader(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Null on the first load, when there is nothing to destroy yet.
        if (controller.nativeAdSlot != null) {
            controller.nativeAdSlot.destroy();
        }

        controller.nativeAdSlot = nativeAd;
        // The content view is passed only for layout params. The view is not attached there
        // because the ad container adds it below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) controller.activity
                .getLayoutInflater().inflate(R.layout.b,
                        (ViewGroup) controller.activity.findViewById(android.R.id.content),
                        /*attachToRoot=*/ false);

        // The ad must be bound to the view before the view is shown in the container.
        controller.populateNativeAdView(nativeAd, adView);
        controller.showLoadingPlaceholder(false);
        controller.adContainer.removeAllViews();
        controller.adContainer.addView(adView);
        // Marks the container with the StringDecoder text after the native ad is in place.
        controller.adContainer.setTag(StringDecoder.decode(-17395813443658L));
    }
}
