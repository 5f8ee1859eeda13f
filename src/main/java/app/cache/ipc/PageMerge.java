package app.cache.ipc;

/**
 * The merge of two pages, as the cache service returns it.
 */
public interface PageMerge
{
}
