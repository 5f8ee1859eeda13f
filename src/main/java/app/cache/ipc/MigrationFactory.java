package app.cache.ipc;

/**
 * A migration factory of the database layer.
 */
public interface MigrationFactory
{
}
