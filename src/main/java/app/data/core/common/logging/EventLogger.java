package app.data.core.common.logging;

import android.util.Log;

/**
 * Logs caught errors.
 */
public final class EventLogger
{
    private static final String TAG = "EventLogger";

    private EventLogger()
    {
    }

    /** Logs the message together with the error. */
    public static void concat(String message, Throwable error)
    {
        // Logs at error level under the fixed tag, with the error's stack trace.
        Log.e(TAG, message, error);
    }
}
