package app.cache.ipc;

/**
 * The data part of a fetch result, beside its JSON part.
 */
public final class Payload
{
}
