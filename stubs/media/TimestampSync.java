// Smallest declaration of ExoPlayer's TimestampAdjuster (a type only).
package media;

public class TimestampSync {
}
