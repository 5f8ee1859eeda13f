package app.cache.ipc;

/**
 * One configuration, handed to visitors.
 */
public final class Config
{
}
