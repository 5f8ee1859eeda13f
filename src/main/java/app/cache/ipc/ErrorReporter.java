package app.cache.ipc;

import android.util.Log;

/**
 * Reports caught errors to the log, under the component and channel of one report config.
 */
public final class ErrorReporter
{
    public final String component;
    public final String channel;

    /**
     * Private: instances come only from forConfig.
     */
    private ErrorReporter(String component, String channel)
    {
        this.component = component;
        this.channel = channel;
    }

    /** Returns a new reporter for the given component and channel. */
    public static ErrorReporter forConfig(String component, String channel)
    {
        return new ErrorReporter(component, channel);
    }

    /** Reports an error caught at the named place. */
    public void report(Throwable error, String where)
    {
        // The component becomes the log tag, and the message reads channel, colon, place, e.g.
        // "default: onLoad". The stack trace goes with it.
        Log.e(component, channel + ": " + where, error);
    }
}
