// Adapter: the invented name for ExoPlayer's Tracks, with its groups as a list.
package playback;

import java.util.ArrayList;
import java.util.List;

public final class Tracks {
    public final List<TrackInfo> groups = new ArrayList<>();

    public Tracks(com.google.android.exoplayer2.Tracks tracks) {
        for (com.google.android.exoplayer2.Tracks.Group group : tracks.getGroups()) {
            groups.add(new TrackInfo(group));
        }
    }
}
