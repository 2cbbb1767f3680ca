// Adapter: the compiler's outlined string concatenation under its invented name.
package text;

public final class StringUtils {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
