package app.cache.ipc;

/**
 * The default migration factory.
 */
public final class DefaultMigrationFactory implements MigrationFactory
{
}
