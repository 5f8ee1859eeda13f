package app.cache.ipc;

/**
 * The data of a cache entry, as the cache service returns it.
 */
public interface EntryData
{
}
