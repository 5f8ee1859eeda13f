package app.cache.ipc;

/**
 * Holds one value together with the mode it is wrapped in.
 */
public final class ValueWrapper<T>
{
    public final T value;
    public final WrapMode mode;

    /**
     * Holds both as given; DEFAULT is the only mode there is.
     */
    public ValueWrapper(T value, WrapMode mode)
    {
        this.value = value;
        this.mode = mode;
    }
}
