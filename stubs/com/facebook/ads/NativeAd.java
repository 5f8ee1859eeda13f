// Stand-in for Facebook Audience Network (not served by any registry): a native ad. Loads always report no fill.
package com.facebook.ads;

public class NativeAd extends NativeAdBase {
}
