package app.cache.ipc;

/**
 * The slot of a page, as the cache service returns it.
 */
public interface PageSlot
{
}
