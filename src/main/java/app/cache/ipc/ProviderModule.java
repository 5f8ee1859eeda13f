package app.cache.ipc;

/**
 * The module whose provider methods the generated providers stand for.
 */
public class ProviderModule
{
}
