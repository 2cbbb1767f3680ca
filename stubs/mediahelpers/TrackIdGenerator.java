// Smallest declaration of ExoPlayer's TsPayloadReader.TrackIdGenerator (library code no job reaches).
package mediahelpers;

public class TrackIdGenerator {
    public int trackId;
    public String formatId;

    public void generateNewId() {
    }

    public void maybeThrowUninitializedError() {
    }
}
