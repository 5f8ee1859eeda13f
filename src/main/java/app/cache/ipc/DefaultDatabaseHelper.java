package app.cache.ipc;

/**
 * The default database helper.
 */
public final class DefaultDatabaseHelper implements DatabaseHelper
{
}
