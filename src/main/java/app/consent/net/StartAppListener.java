package app.consent.net;

import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import StringLookup.util.text.StringDecoder;

/**
 * Failed StartApp loads are only logged, with no retry or further fallback.
 */
public class StartAppListener implements AdEventListener  {

    public final AdController controller;

    // Create a listener bound to the given AdController
    public StartAppListener(AdController controller) {
        this.controller = controller;
    }

    // Called when StartApp ad load succeeds
    @Override
    public void onReceiveAd(Ad ad) {
        // No action needed for successful load
    }


    // Called when StartApp ad load fails
    @Override
    public void onFailedToReceiveAd(Ad arg0) {
        Log.d(controller.logTag, StringDecoder.decode(-17039331158090L));
    }
}
