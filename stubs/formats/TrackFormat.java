// Smallest declaration of ExoPlayer's Format (library code no job reaches).
package formats;

import java.util.List;

public class TrackFormat {
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List<byte[]> initializationData;

    public TrackFormat(TrackFormatBuilder builder) {
    }
}
