// Smallest declaration of ExoPlayer's Assertions (library code no job reaches).
package mediautil;

public final class MediaChecks {
    public static void checkArgument(boolean condition) {
    }

    public static void checkWithMessage(String message, boolean condition) {
    }
}
