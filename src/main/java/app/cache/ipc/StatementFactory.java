package app.cache.ipc;

/**
 * A statement factory of the database layer.
 */
public interface StatementFactory
{
}
