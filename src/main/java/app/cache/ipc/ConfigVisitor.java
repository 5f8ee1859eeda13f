package app.cache.ipc;

/**
 * Receives configurations.
 */
public interface ConfigVisitor
{
    /**
     * Called with the configuration to look at; the interface places no rule on null.
     */
    void visit(Config config);
}
