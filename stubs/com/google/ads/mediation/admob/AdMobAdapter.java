// Stand-in for the AdMob mediation adapter (not served by any registry): only its class keys a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
