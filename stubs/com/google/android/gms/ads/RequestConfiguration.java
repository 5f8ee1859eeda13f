// Stand-in for the AdMob SDK (not served by any registry): the request configuration (one key).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public final String key;

    RequestConfiguration(String key) {
        this.key = key;
    }

    public Builder toBuilder() {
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

        public RequestConfiguration build() {
            return new RequestConfiguration(key);
        }
    }
}
