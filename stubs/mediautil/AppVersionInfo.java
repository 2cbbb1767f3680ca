// Smallest declaration of ExoPlayer's Util.constrainValue under its inlined name (library code no job reaches).
package mediautil;

public final class AppVersionInfo {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
