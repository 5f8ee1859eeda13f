package app.cache.ipc;

/**
 * The default table factory.
 */
public final class DefaultTableFactory implements TableFactory
{
}
