package app.cache.ipc;

/**
 * What the cache service tells about a page.
 */
public interface PageInfo
{
}
