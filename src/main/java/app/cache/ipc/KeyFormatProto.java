package app.cache.ipc;

import java.nio.ByteBuffer;

/**
 * A key format: the key parameters (field 1) and the key value (field 2), both length-delimited.
 */
public final class KeyFormatProto extends ProtoParser implements KeyProto
{
    public static final KeyFormatProto defaultInstance = new KeyFormatProto();

    private static final int KEY_DATA_FIELD = 1;
    private static final int VALUE_FIELD = 2;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private KeyParams keyData;
    /**
     * Starts empty, so getValue never returns null when field 2 is absent.
     */
    private KeyBytes value = new KeyBytes(new byte[0]);

    /** The key parameters, or null when the format has none. */
    public KeyParams getKeyData()
    {
        return keyData;
    }

    /** The key value; empty when the format has none. */
    public KeyBytes getValue()
    {
        return value;
    }

    @Override
    protected ProtoParser newMessage()
    {
        return new KeyFormatProto();
    }

    @Override
    protected boolean readField(int number, int wireType, ByteBuffer in) throws InvalidProtoException
    {
        // Both fields are length-delimited. A known number with another wire type returns false,
        // so the parser skips it.
        if (wireType != WIRETYPE_LENGTH_DELIMITED)
        {
            return false;
        }
        if (number == KEY_DATA_FIELD)
        {
            // The nested bytes are parsed as their own message; a repeated field 1 replaces the
            // earlier parameters.
            keyData = (KeyParams) ProtoParser.parseFrom(new KeyParams(), readLengthDelimited(in),
                    ExtensionRegistry.getEmptyRegistry());
            return true;
        }
        if (number == VALUE_FIELD)
        {
            // The slice shares memory with the input, so its bytes are copied out before being
            // kept.
            ByteBuffer bytes = readLengthDelimited(in);
            byte[] array = new byte[bytes.remaining()];
            bytes.get(array);
            value = new KeyBytes(array);
            return true;
        }
        return false;
    }
}
