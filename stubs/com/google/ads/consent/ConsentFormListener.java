// Stand-in for the Google consent SDK (not served by any registry): callbacks of the consent form.
package com.google.ads.consent;

public interface ConsentFormListener {
    // The form is loaded.
    void onConsentFormLoaded();

    // The form is shown.
    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree);

    void onConsentFormError(String reason);
}
