package app.cache.ipc;

import java.nio.ByteBuffer;

/**
 * The parameters part of a key format message. It knows no fields of its own: every field read is
 * skipped.
 */
public final class KeyParams extends ProtoParser
{
    @Override
    protected ProtoParser newMessage()
    {
        return new KeyParams();
    }

    @Override
    protected boolean readField(int number, int wireType, ByteBuffer in)
    {
        // Knows no field, so parseFrom skips every field but still checks the wire format.
        return false;
    }
}
