// Smallest declaration of ExoPlayer's TrackIdGenerator (a type only).
package stream;

public interface TrackIdSource {
}
