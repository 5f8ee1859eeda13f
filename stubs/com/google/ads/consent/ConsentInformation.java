// Stand-in for the Google consent SDK (not served by any registry): the consent status, kept in memory for the process.
package com.google.ads.consent;

import android.content.Context;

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

    // Whether the request location is in the EEA or unknown. No location is ever looked up, so it
    // is unknown.
    public boolean XT1NFHYbZVngrMVlhbHBAV4JwgNdoO8d() {
        return true;
    }
}
