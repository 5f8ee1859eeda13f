package app.cache.ipc;

/**
 * The content of a page, as the cache service returns it.
 */
public interface PageData
{
}
