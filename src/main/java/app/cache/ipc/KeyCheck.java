package app.cache.ipc;

/**
 * Tells whether an int key is accepted.
 */
public interface KeyCheck
{
    /**
     * True accepts the key, false rejects it; any int may be passed.
     */
    boolean test(int key);
}
