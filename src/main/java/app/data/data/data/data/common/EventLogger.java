package app.data.data.data.data.common;

import android.util.Log;

/**
 * Small logging and null-check helpers.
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
        Log.e(TAG, message, error);
    }

    /** Logs the two strings joined. */
    public static void join(String first, String second)
    {
        // Logs at debug level; the two parts are joined with no separator.
        Log.d(TAG, first + second);
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message)
    {
        // Only null is rejected; an empty string or a zero passes.
        if (value == null)
        {
            throw new NullPointerException(message);
        }
        return value;
    }
}
