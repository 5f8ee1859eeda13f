package app.cache.ipc;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Base of the messages read from the protocol buffer wire format, with the builder the key
 * messages are made through.
 */
public abstract class ProtoParser
{
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_FIXED32 = 5;

    /** A new empty message of the same kind, which parsing fills. */
    protected abstract ProtoParser newMessage();

    /**
     * Reads the value of one field from in; returns false when this message has no field of that
     * number, in which case the value is skipped.
     */
    protected abstract boolean readField(int number, int wireType, ByteBuffer in) throws InvalidProtoException;

    /**
     * Parses the bytes from the buffer's position to its limit as a message of the default
     * instance's kind. The buffer itself is left as it was.
     */
    public static ProtoParser parseFrom(ProtoParser defaultInstance, ByteBuffer data, ExtensionRegistry registry)
            throws InvalidProtoException
    {
        ProtoParser message = defaultInstance.newMessage();
        // Works on a duplicate, so data's position and limit stay unchanged; the bytes themselves
        // are still shared.
        ByteBuffer in = data.duplicate();
        try
        {
            while (in.hasRemaining())
            {
                // The tag packs field number and wire type: tag 0x12 (18) gives field 2, wire type
                // 2.
                long tag = readVarint(in);
                int number = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                // Field number 0 is never valid in the wire format.
                if (number == 0)
                {
                    throw new InvalidProtoException("Protocol message contained an invalid tag (zero).");
                }
                // Unknown numbers and mismatched wire types are skipped so that the fields after
                // them can still be read.
                if (!message.readField(number, wireType, in))
                {
                    skipField(wireType, in);
                }
            }
        }
        catch (BufferUnderflowException e)
        {
            // Any read past the limit, from get() or skipBytes, ends here as a truncated-input
            // error.
            throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return message;
    }

    /** Reads a base-128 varint. */
    protected static long readVarint(ByteBuffer in) throws InvalidProtoException
    {
        long result = 0;
        // Ten bytes at most (shifts 0 to 63); a set continuation bit on the tenth byte means
        // malformed.
        for (int shift = 0; shift < 64; shift += 7)
        {
            byte b = in.get();
            // Seven bits per byte, lowest group first: bytes 0x96 0x01 give 22 + 1 * 128 = 150.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
            {
                return result;
            }
        }
        throw new InvalidProtoException("Protocol message contained a malformed varint.");
    }

    /** Reads a length-delimited value and returns it as its own buffer. */
    protected static ByteBuffer readLengthDelimited(ByteBuffer in) throws InvalidProtoException
    {
        long length = readVarint(in);
        // A varint above Long.MAX_VALUE reads as negative, so the sign is checked along with the
        // remaining bytes.
        if (length < 0 || length > in.remaining())
        {
            throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly.");
        }
        // The slice shares memory with in; in then moves past the value, so the next field starts
        // right after it.
        ByteBuffer value = in.slice();
        value.limit((int) length);
        in.position(in.position() + (int) length);
        return value;
    }

    private static void skipField(int wireType, ByteBuffer in) throws InvalidProtoException
    {
        switch (wireType)
        {
            case WIRETYPE_VARINT:
                readVarint(in);
                break;
            case WIRETYPE_FIXED64:
                skipBytes(in, 8);
                break;
            case WIRETYPE_LENGTH_DELIMITED:
                readLengthDelimited(in);
                break;
            case WIRETYPE_FIXED32:
                skipBytes(in, 4);
                break;
            // Wire types 3, 4, 6 and 7 have no case here, so they fail the parse.
            default:
                throw new InvalidProtoException("Protocol message tag had invalid wire type.");
        }
    }

    private static void skipBytes(ByteBuffer in, int count)
    {
        // Throws the same exception as a short read, so parseFrom reports it as truncated input.
        if (count > in.remaining())
        {
            throw new BufferUnderflowException();
        }
        in.position(in.position() + count);
    }

    /**
     * Builds a message of type M by changing its instance; once built, the instance is shared with
     * the built message, so it is copied before it is changed again.
     */
    public abstract static class Builder<M>
    {
        public M instance;
        public boolean isBuilt;

        protected Builder(M instance)
        {
            this.instance = instance;
        }

        /** Replaces the instance with a copy of itself. */
        public abstract void copyOnWrite();

        public M build()
        {
            // From here the instance is shared with the result, so copyOnWrite must run before any
            // further change.
            isBuilt = true;
            return instance;
        }
    }
}
