// Smallest declaration of Guava's Strings.lenientFormat under its inlined name (library code no job reaches).
package common;

public final class Strings {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
