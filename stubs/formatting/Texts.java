// Adapter: the compiler's outlined string concatenation under its inlined name.
package formatting;

public final class Texts {
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
