// Stand-in for the compiler's outlined string concatenations.
package strings;

public class UriUtil {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, int n) {
        return a + n + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
