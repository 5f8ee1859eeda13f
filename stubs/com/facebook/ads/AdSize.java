// Stand-in for Facebook Audience Network (not served by any registry): banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
