package app.cache.ipc;

/**
 * The outcome of evicting a page.
 */
public interface EvictResult
{
}
