// Stand-in for the compiler's outlined StringBuilder start.
package textutil;

public final class TextBuilder {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
