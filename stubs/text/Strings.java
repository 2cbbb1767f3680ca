// Adapter: the compiler's outlined string concatenation under its inlined name.
package text;

public final class Strings {
    public static String concat(Object first, String second, String third) {
        return first + second + third;
    }
}
