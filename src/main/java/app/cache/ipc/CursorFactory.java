package app.cache.ipc;

/**
 * A cursor factory of the database layer.
 */
public interface CursorFactory
{
}
