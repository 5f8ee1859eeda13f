package app.cache.ipc;

/**
 * A function from T to R that may throw.
 */
public interface ThrowingFunction<T, R>
{
    /**
     * May throw any checked exception, so callers must catch or declare Exception.
     */
    R apply(T input) throws Exception;
}
