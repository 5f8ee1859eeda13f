package app.cache.ipc;

/**
 * A key or key-format message that a key manager handles.
 */
public interface KeyProto
{
}
