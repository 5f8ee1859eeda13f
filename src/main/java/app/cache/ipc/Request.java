package app.cache.ipc;

/**
 * A query for cached data.
 */
public interface Request
{
}
