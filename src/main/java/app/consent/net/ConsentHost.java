/*
 * Builds a consent form with the privacy URL from AppConfig, shows it as soon as it has loaded,
 * and reports the outcome through ConsentCallback. Callers create the host with a Context and a
 * callback, then call loadConsentForm. The built form is kept in consentForm so the listener can
 * show it. A close always reports PERSONALIZED or NON_PERSONALIZED, and a load error reports
 * UNKNOWN.
 */
package app.consent.net;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import StringLookup.util.text.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentHost {
    public final String logTag;
    public Context context;
    public final ConsentCallback callback;
    public ConsentForm consentForm;

    public interface ConsentCallback {
        void onStatus(ConsentStatus status);
    }

    public ConsentHost(Context context, ConsentCallback callback) {
        // The log tag is the class's simple name, so it stays as it is when the class is renamed.
        logTag = ConsentHost.class.getSimpleName();this.context = context;
        this.callback = callback;
    }

    public void loadConsentForm() {
        // This stays null if AppConfig.privacyUrl is not a valid URL. The failure is only logged,
        // and the form is still built.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AppConfig.privacyUrl);
        } catch (MalformedURLException e) {
            Log.d(logTag, StringDecoder.decode(-26342230321226L), e);
        }
        // Both the personalized and the non-personalized options are offered. The listener reads
        // the consentForm field, which build assigns before load can trigger onConsentFormLoaded.
        this.consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED, including UNKNOWN, is reported as
                        // NON_PERSONALIZED, and userPrefersAdFree is ignored.
                        if(status.equals(ConsentStatus.PERSONALIZED)) {
                            callback.onStatus(ConsentStatus.PERSONALIZED);
                        } else {
                            callback.onStatus(ConsentStatus.NON_PERSONALIZED);
                        }
                    }

                    @Override
                    public void onConsentFormError(String s) {
                        Log.d(logTag, StringDecoder.decode(-26088827250762L)+s);
                        callback.onStatus(ConsentStatus.UNKNOWN);
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Must run after the assignment above, because the loaded callback calls consentForm.show
        // on that field.
        consentForm.load();
    }
}
