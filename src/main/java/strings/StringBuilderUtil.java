package strings;

/** Compiler-outlined string concatenation: the builder's text followed by a and b. */
public final class StringBuilderUtil {
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String appendAll(StringBuilder builder, String a, String b) {
        return concat(builder, a, b);
    }
}
