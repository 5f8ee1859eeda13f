package app.cache.ipc;

/**
 * A database helper of the database layer.
 */
public interface DatabaseHelper
{
}
