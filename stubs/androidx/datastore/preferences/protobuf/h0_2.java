// Smallest declaration of ExoPlayer's CeaUtil (library code no job reaches).
package androidx.datastore.preferences.protobuf;

public final class h0_2 {
    public static void i(long presentationTimeUs, mediautil.ByteReader data, extractors.TrackOutput[] outputs) {
    }
}
