// Smallest declaration of ExoPlayer's TrackOutput (library code no job reaches).
package extractors;

import formats.TrackFormat;

public interface TrackOutput {
    void format(TrackFormat format);
}
