// Stand-in for the Google consent SDK (not served by any registry): the consent status, kept in memory for the process.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public synchronized ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    synchronized void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }

    // Updates the consent information. Nothing is fetched (the publisher ids are not used), so the
    // status kept here is reported, posted to the main thread.
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    // Whether the request location is in the EEA or unknown. No location is ever looked up, so it
    // is unknown.
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
