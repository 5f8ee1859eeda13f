package app.cache.ipc;

import java.security.InvalidKeyException;

/**
 * Checks key values.
 */
public final class Validators
{
    private Validators()
    {
    }

    /** Rejects an empty key value. */
    public static void validate(KeyBytes value) throws InvalidKeyException
    {
        // toByteArray copies, so this check leaves the key untouched; a null value throws
        // NullPointerException.
        if (KeyBytes.toByteArray(value).length == 0)
        {
            throw new InvalidKeyException("key value is empty");
        }
    }
}
