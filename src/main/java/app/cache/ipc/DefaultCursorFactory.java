package app.cache.ipc;

/**
 * The default cursor factory.
 */
public final class DefaultCursorFactory implements CursorFactory
{
}
