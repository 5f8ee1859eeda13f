// Stand-in for the AdMob SDK (not served by any registry): the banner view. Loads always report no fill; it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSizes adSize;
    private AdLoadListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizes adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdLoadListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoadError.postNoFill(adListener, adUnitId);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
