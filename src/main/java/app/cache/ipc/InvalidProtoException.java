package app.cache.ipc;

import java.io.IOException;

/**
 * Thrown when serialized message bytes cannot be parsed.
 */
public class InvalidProtoException extends IOException
{
    /**
     * An IOException, so callers catching IOException also catch parse failures.
     */
    public InvalidProtoException(String message)
    {
        super(message);
    }
}
