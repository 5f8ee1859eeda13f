package app.core.lambda;

/**
 * Holds the factory that renders lambdas as text.
 */
public final class Reflection {
    /**
     * One shared factory for the whole app; it keeps no state.
     */
    public static final ReflectionFactory factory = new ReflectionFactory();

    private Reflection() {
    }
}
