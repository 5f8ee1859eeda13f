// Stand-in for the AdMob SDK (not served by any registry): holds the request configuration in memory.
package com.google.android.gms.ads;

public class AdConfigProvider {
    private static final AdConfigProvider INSTANCE = new AdConfigProvider();

    public AdRequestConfig config = new AdRequestConfig(null);

    public static AdConfigProvider getInstance() {
        return INSTANCE;
    }

    public void save(AdRequestConfig configuration) {
        config = configuration;
    }
}
