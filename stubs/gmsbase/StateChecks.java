// Stand-in for Play services' Preconditions.checkState.
package gmsbase;

public final class StateChecks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
