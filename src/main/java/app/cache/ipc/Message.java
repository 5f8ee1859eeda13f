package app.cache.ipc;

/**
 * A message and the operations done on it.
 */
public final class Message
{
    private Message()
    {
    }

    public enum Operation
    {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER;

        /**
         * Returns a fresh array on each call, as values() does, so changing it leaves the enum
         * intact.
         */
        public static Operation[] allOperations()
        {
            return values();
        }
    }
}
