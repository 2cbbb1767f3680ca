// Smallest declaration of an ExoPlayer seek-map time converter (library code no job reaches).
package mediautil;

public interface TimestampConverter {
    long toTargetTime(long timeUs);
}
