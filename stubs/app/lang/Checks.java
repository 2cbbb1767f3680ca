// Adapter: the invented name for Kotlin/OkHttp null-check and string-concatenation helpers.
package app.lang;

public final class Checks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String concat(String value, String prefix) {
        return prefix + value;
    }
}
