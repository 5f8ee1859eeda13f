package app.consent.net;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tortara.vpn.master.R;

import StringLookup.util.text.StringDecoder;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdController container;

    public NativeAdLoader(AdController controller) {
        container = controller;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The previous native ad is destroyed before its reference is replaced, so only one is
        // held at a time.
        if (container.nativeAdSlot != null) {
            container.nativeAdSlot.destroy();
        }

        container.nativeAdSlot = nativeAd;
        // The content view is passed only for layout params. The view is not attached there
        // because the container adds it below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.activity
                .getLayoutInflater().inflate(R.layout.b,
                        (ViewGroup) container.activity.findViewById(android.R.id.content),
                        /*attachToRoot=*/ false);

        container.populateNativeAdView(nativeAd, adView);
        container.showLoadingPlaceholder(false);
        container.adContainer.removeAllViews();
        container.adContainer.addView(adView);
        // The tag is set only after the native view is in place.
        container.adContainer.setTag(StringDecoder.decode(-17395813443658L));
    }
}
