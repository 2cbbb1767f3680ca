// Stand-in for kotlin.jvm.functions.Function1 as the DAO functions name it: one database step on a
// connection. The generated classes implement it under three method names; each default hands over to
// the next, so whichever one a class overrides is the one that runs.
package functions;

public interface ThrowingFunction {
    default Object apply(Object connection) {
        return execute(connection);
    }

    default Object execute(Object connection) {
        return invoke(connection);
    }

    default Object invoke(Object connection) {
        return apply(connection);
    }
}
