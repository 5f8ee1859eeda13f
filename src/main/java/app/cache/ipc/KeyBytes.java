package app.cache.ipc;

/**
 * An immutable run of key bytes.
 */
public final class KeyBytes
{
    private final byte[] bytes;

    public KeyBytes(byte[] bytes)
    {
        // Copied here and again in toByteArray, so no caller can change the stored bytes.
        this.bytes = bytes.clone();
    }

    /** Returns a copy of the bytes, so the caller may change it freely. */
    public static byte[] toByteArray(KeyBytes value)
    {
        return value.bytes.clone();
    }
}
