// Stand-in for the Google consent SDK (not served by any registry): the consent form, a dialog offering the enabled choices.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;

    ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    // Loads the form; there is nothing to fetch, so it reports loaded, posted to the main thread.
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormLoaded();
            }
        });
    }

    // Shows the form. The choice is stored as the consent status and reported to the listener.
    public void show() {
        // A plain AlertDialog, unlike the SDK's web-view form. It cannot be cancelled, so only a
        // button closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setCancelable(false);
        if (privacyUrl != null) {
            dialog.setMessage(privacyUrl.toString());
        }
        if (personalizedOption) {
            dialog.setPositiveButton("Personalized ads", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    close(ConsentStatus.PERSONALIZED);
                }
            });
        }
        if (nonPersonalizedOption) {
            dialog.setNegativeButton("Non-personalized ads", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    close(ConsentStatus.NON_PERSONALIZED);
                }
            });
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // Ad-free is always false, since this stub offers no ad-free choice.
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // Offers the personalized choice.
        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        // Offers the non-personalized choice.
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
