package app.cache.ipc;

/**
 * The pages the cache service holds.
 */
public interface PageList
{
}
