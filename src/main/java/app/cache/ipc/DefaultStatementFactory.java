package app.cache.ipc;

/**
 * The default statement factory.
 */
public final class DefaultStatementFactory implements StatementFactory
{
}
