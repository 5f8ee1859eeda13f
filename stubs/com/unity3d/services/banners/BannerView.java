// Stand-in for Unity Ads (not served by any registry): the banner view. Loads always report no fill; it stays empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        final Listener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("No fill"));
            }
        });
    }

    public void destroy() {
    }

    public static class Listener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }
    }
}
