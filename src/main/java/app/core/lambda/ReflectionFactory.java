package app.core.lambda;

import java.lang.reflect.Type;

/**
 * Renders lambdas as text.
 */
public class ReflectionFactory {

    /**
     * Renders a lambda as the function type its class implements (for example
     * "kotlin.jvm.functions.Function1<java.lang.String, java.lang.Integer>"), or as its class name
     * when the class implements no interface itself.
     */
    public String renderLambdaToString(Object lambda) {
        Type[] interfaces = lambda.getClass().getGenericInterfaces();
        // Only interfaces the lambda's own class declares count, not inherited ones, and the first
        // of them is used.
        return interfaces.length > 0 ? interfaces[0].getTypeName() : lambda.getClass().getName();
    }
}
