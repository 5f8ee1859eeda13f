package app.data.internal;

/**
 * Null checks for provided values.
 */
public final class EventLogger
{
    private EventLogger()
    {
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T value, String message)
    {
        // Only null is rejected; the value comes back unchanged, so the check can wrap an
        // expression.
        if (value == null)
        {
            throw new NullPointerException(message);
        }
        return value;
    }
}
