package app.cache.ipc;

import java.nio.ByteBuffer;

/**
 * A key made from a key format: its parameters, its value and its version. Keys are made through
 * a Builder from createBuilder.
 */
public final class KeyBuilder
{
    /**
     * Shared default; createBuilder works on a copy, so builders leave it unchanged.
     */
    public static final KeyBuilder defaultInstance = new KeyBuilder();

    public KeyParams keyData;
    public ByteBuffer value;
    public int version;

    public void setKeyData(KeyParams keyData)
    {
        this.keyData = keyData;
    }

    /**
     * Static: sets the value on the given key, not on this.
     */
    public static void setValue(KeyBuilder key, ByteBuffer value)
    {
        key.value = value;
    }

    /** Returns a new builder starting from a copy of this key. */
    public Builder createBuilder()
    {
        return new Builder(copy());
    }

    /**
     * Shallow copy: keyData and the value buffer stay shared, and only the fields are new.
     */
    private KeyBuilder copy()
    {
        KeyBuilder key = new KeyBuilder();
        key.keyData = keyData;
        key.value = value;
        key.version = version;
        return key;
    }

    public static final class Builder extends ProtoParser.Builder<KeyBuilder>
    {
        Builder(KeyBuilder instance)
        {
            super(instance);
        }

        @Override
        public void copyOnWrite()
        {
            // Gives the builder its own instance, so later changes leave a built key's fields as
            // they were.
            instance = instance.copy();
        }
    }
}
