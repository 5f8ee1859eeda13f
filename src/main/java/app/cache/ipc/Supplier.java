package app.cache.ipc;

/**
 * Supplies a value of T each time it is asked.
 */
public interface Supplier<T>
{
    /**
     * Asked once per needed value; nothing here says values are cached.
     */
    T get();
}
