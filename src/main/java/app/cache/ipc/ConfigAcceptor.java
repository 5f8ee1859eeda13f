/*
 * Wraps a Config as a visitor action that, when applied, casts the visitor to ConfigVisitor and
 * hands it the config.
 */
package app.cache.ipc;

public final class ConfigAcceptor implements VisitorAction {
    public final Config config;

    public ConfigAcceptor(Config config) {
        this.config = config;
    }

    @Override
    public final void apply(Object visitor) {
        ((ConfigVisitor) visitor).visit(config);
    }
}
