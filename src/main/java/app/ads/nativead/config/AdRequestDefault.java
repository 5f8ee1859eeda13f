/*
 * Ad request subclass that adds no members and passes each of its ten constructor arguments to
 * AdRequestBase in the same order.
 */
package app.ads.nativead.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestDefault extends AdRequestBase {
    public AdRequestDefault(Context context, String adUnitId, Bundle nativeParams, Bundle extras, boolean debug,
                     Location location, int refreshInterval, int maxCount, String query, String ageRestricted) {
        // The argument order must match AdRequestBase; swapping the two int values refreshInterval
        // and maxCount would still compile but give each the other's value.
        super(context, adUnitId, nativeParams, extras, debug, location, refreshInterval, maxCount, query, ageRestricted);
    }
}
