package app.cache.ipc;

/**
 * One page of cached content.
 */
public interface Page
{
}
