// Stand-in for the StartApp SDK (not served by any registry): how the splash ad looks.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
    private Theme theme;
    private int logo;
    private String appName;

    public enum Theme {
        SKY
    }

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
