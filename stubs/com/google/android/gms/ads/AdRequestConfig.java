// Stand-in for the AdMob SDK (not served by any registry): the request configuration (one key).
package com.google.android.gms.ads;

public class AdRequestConfig {
    public final String key;

    AdRequestConfig(String key) {
        this.key = key;
    }

    public Builder newBuilder() {
        return new Builder(key);
    }

    public static class Builder {
        private String key;

        Builder(String key) {
            this.key = key;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(key);
        }
    }
}
