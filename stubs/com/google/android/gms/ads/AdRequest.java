// Stand-in for the AdMob SDK (not served by any registry): an ad request (keywords and network extras). Loads always report no fill.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    final Set<String> keywords;
    final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        keywords = new LinkedHashSet<>(builder.keywords);
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder {
        final Set<String> keywords = new LinkedHashSet<>();
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
