// Adapter: a further invented name for Play services' Preconditions.checkNotNull (see common.Preconditions).
package common;

public final class Checks {
    public static Object checkNotNull(Object value) {
        return Preconditions.requireNonNull(value);
    }
}
