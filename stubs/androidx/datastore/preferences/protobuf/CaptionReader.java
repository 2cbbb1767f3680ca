// Smallest declaration of ExoPlayer's CeaUtil (library code no job reaches).
package androidx.datastore.preferences.protobuf;

public final class CaptionReader {
    public static void consume(long presentationTimeUs, mediautil.ByteReader data, extractors.TrackOutput[] outputs) {
    }
}
