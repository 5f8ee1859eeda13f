package app.cache.ipc;

/**
 * A table factory of the database layer.
 */
public interface TableFactory
{
}
