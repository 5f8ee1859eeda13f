package app.cache.ipc;

/**
 * The store behind a cache.
 */
public interface CacheBackend
{
}
