/*
 * Built from a media description and an extras bundle; the class declares no fields and no other
 * methods.
 */
package app.ads.nativead.config;

import android.os.Bundle;

import app.data.data.data.ads.media.ads.ads.NativeAdMediaInfo;

public class AdMediaLoader {
    public AdMediaLoader(NativeAdMediaInfo mediaInfo, Bundle extras) {}
}
