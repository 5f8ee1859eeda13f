package app.cache.ipc;

/**
 * The kind of network the device is on.
 */
public enum NetworkType
{
    /**
     * The only value, so every network reads as unknown.
     */
    ENUM_UNKNOWN
}
