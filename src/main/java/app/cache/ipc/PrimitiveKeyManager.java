package app.cache.ipc;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Makes keys from key formats of one class: parses a format, validates it and creates a key from
 * it.
 */
public abstract class PrimitiveKeyManager
{
    public final Class<?> keyFormatClass;

    public PrimitiveKeyManager(Class<?> keyFormatClass)
    {
        this.keyFormatClass = keyFormatClass;
    }

    /** Creates a key from a validated key format. */
    public abstract Object concat(KeyProto keyFormat) throws GeneralSecurityException;

    /**
     * Throws InvalidProtoException when the bytes are not a key message of this manager.
     */
    public abstract KeyProto parseKey(ByteBuffer serializedKey) throws InvalidProtoException;

    /**
     * Throws when the format is unusable; concat expects a format that passed this check.
     */
    public abstract void validateKey(KeyProto keyFormat) throws GeneralSecurityException;
}
