package common;

/** Compiler-outlined string concatenation: the builder's text followed by a and b. */
public final class StringBuilderUtil {
    public static String join(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
