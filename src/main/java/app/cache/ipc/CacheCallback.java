package app.cache.ipc;

/**
 * Receives the results of a cache service call.
 */
public interface CacheCallback
{
}
