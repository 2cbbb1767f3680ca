// Stand-in for Play services' Preconditions.checkState.
package gms;

public final class Checks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
