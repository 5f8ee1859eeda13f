package app.cache.ipc;

/**
 * A cache entry.
 */
public final class Entry
{
    /** The kinds of entry, each under its own int key. */
    public enum Type
    {
        DATA(0),
        REF(1),
        STATUS(2);

        public final int key;

        Type(int key)
        {
            this.key = key;
        }

        /** Returns the type with the given key, or null when no type has it. */
        public static Type fromKey(int key)
        {
            for (Type type : values())
            {
                if (type.key == key)
                {
                    return type;
                }
            }
            // A key outside 0 to 2 matches no type and yields null, so callers must check before
            // use.
            return null;
        }
    }
}
