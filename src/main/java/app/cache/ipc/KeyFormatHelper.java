package app.cache.ipc;

import java.security.GeneralSecurityException;

/**
 * Checks the parameters of a key format.
 */
public class KeyFormatHelper
{
    /** Rejects a key format that carries no parameters. */
    public static void validate(KeyParams params) throws GeneralSecurityException
    {
        // Only null is rejected; KeyParams has no fields, so any parsed one passes.
        if (params == null)
        {
            throw new GeneralSecurityException("key format has no key parameters");
        }
    }
}
