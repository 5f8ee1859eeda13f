// Stand-in for the Google consent SDK (not served by any registry): the user's choice about ad personalisation.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
