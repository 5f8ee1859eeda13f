/*
 * Base type for ad requests, constructed from a context, ad unit id, native parameters, extras,
 * debug flag, location, refresh interval, maximum count, query and age-restriction string.
 */
package app.ads.nativead.config;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestBase {
    public AdRequestBase(Context context, String adUnitId, Bundle nativeParams, Bundle extras, boolean debug,
                  Location location, int refreshInterval, int maxCount, String query, String ageRestricted) {
    }
}
