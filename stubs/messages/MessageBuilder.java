// Adapter: the compiler's outlined string concatenations under their inlined name.
package messages;

public final class MessageBuilder {
    public static String start(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String describeRange(int start, int end, String prefix, String middle) {
        return prefix + start + middle + end;
    }
}
