package app.cache.ipc;

/**
 * A page the cache service has removed.
 */
public interface RemovedPage
{
}
