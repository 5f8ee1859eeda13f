// Stand-in for the StartApp SDK (not served by any registry): an ad.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
