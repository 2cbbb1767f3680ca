// Stand-in for kotlin.jvm.functions.Function1 as the generated query code names it: one query run on a connection.
package y6;

public interface l_2 {
    Object b(Object connection);
}
