/*
 * Accepts a key only when Entry.Type.fromKey returns non-null for it.
 */
package app.cache.ipc;

public final class NonNullCheck implements KeyCheck
{
    public static final KeyCheck instance = new NonNullCheck();

    @Override
    public final boolean test(int key)
    {
        final Object value = Entry.Type.fromKey(key);

        return value != null;
    }
}
