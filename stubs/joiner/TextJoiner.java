// Adapter: the compiler's outlined string concatenation under its invented name.
package joiner;

public final class TextJoiner {
    public static String join(String first, String second) {
        return first + second;
    }
}
