package app.cache.ipc;

/**
 * Something done to a visitor of type V.
 */
public interface VisitorAction<V>
{
    /**
     * Works on the visitor passed in; V fixes which visitors it accepts.
     */
    void apply(V visitor);
}
