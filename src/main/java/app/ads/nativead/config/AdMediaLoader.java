package app.ads.nativead.config;

import android.os.Bundle;

import app.data.data.data.ads.AdPayload;

/**
 * The constructor does not read its arguments, so null payload or extras are accepted here.
 */
public class AdMediaLoader {
    public AdMediaLoader(AdPayload mediaInfo, Bundle extras) {}
}
