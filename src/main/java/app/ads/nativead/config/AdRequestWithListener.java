/*
 * Ad request variant whose constructor also takes an AdRequestListener, passing the other ten
 * arguments to AdRequestBase, where maxAdCount becomes the base's maxCount.
 */
package app.ads.nativead.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import app.data.data.data.ads.AdRequestListener;

public class AdRequestWithListener extends AdRequestBase {
    public AdRequestWithListener(Context context, String adUnitId, Bundle nativeParams, Bundle extras,
                          boolean debug, Location location, int refreshInterval, int maxAdCount,
                          String query, AdRequestListener listener, String ageRestricted) {
        // Here ageRestricted comes after listener in the parameter list but is the tenth argument
        // of the base call, so callers passing arguments by position must follow this class's
        // order.
        super(context, adUnitId, nativeParams, extras, debug, location, refreshInterval, maxAdCount, query, ageRestricted);
    }
}
