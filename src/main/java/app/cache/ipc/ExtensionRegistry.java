package app.cache.ipc;

/**
 * The extensions a parser recognises; the empty registry recognises none.
 */
public final class ExtensionRegistry
{
    /**
     * One shared empty registry; getEmptyRegistry always returns this same instance.
     */
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    private ExtensionRegistry()
    {
    }

    public static ExtensionRegistry getEmptyRegistry()
    {
        return EMPTY;
    }
}
