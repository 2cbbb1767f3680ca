// Stand-in for kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
package z6;

public final class g_2 {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
