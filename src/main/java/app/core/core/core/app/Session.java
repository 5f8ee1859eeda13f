package app.core.core.core.app;

/**
 * A session a caller of the cache service acts in.
 */
public interface Session
{
}
