package app.cache.ipc;

/**
 * Releases what it holds when cleaned.
 */
public interface KeyCleaner
{
    void release();

    /**
     * Same as cleaner.release(); a null cleaner throws NullPointerException.
     */
    static void clean(KeyCleaner cleaner)
    {
        cleaner.release();
    }
}
