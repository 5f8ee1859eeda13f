// Stand-in for Facebook Audience Network (not served by any registry): an ad and its load configuration. Loads always report no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {

    final class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    final class LoadAdConfig {
        private final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }

        // Reports "no fill" for the ad to the listener, posted to the main thread.
        void postNoFill(final Ad ad) {
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ad, AdError.NO_FILL);
                }
            });
        }
    }
}
