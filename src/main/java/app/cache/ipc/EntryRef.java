package app.cache.ipc;

/**
 * A reference to a cache entry, as the cache service returns it.
 */
public interface EntryRef
{
}
