// Stand-in for the compiler's outlined three-part string concatenation.
package format;

public final class StringUtils {
    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }
}
