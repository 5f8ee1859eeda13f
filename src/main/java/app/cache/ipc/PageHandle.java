package app.cache.ipc;

/**
 * A handle to a cached page, as the cache service returns it.
 */
public interface PageHandle
{
}
