package app.cache.ipc;

/**
 * The status of a cache entry, as the cache service returns it.
 */
public interface EntryStatus
{
}
