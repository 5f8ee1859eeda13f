// Stand-in for the StartApp SDK's info-event reporter (not served by any registry): the event is
// written to the device log; nothing is sent anywhere.
package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

public class e {
    private final Throwable error;

    public e(Throwable error) {
        this.error = error;
    }

    /** Reports the error event. */
    public void a(Context context) {
        Log.w("StartAppInfoEvent", "error event", error);
    }
}
