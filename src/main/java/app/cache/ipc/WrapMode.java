package app.cache.ipc;

/**
 * How a ValueWrapper holds its value.
 */
public enum WrapMode
{
    /**
     * The only mode, so every ValueWrapper holds its value this way.
     */
    DEFAULT
}
