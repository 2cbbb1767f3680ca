// Adapter: the invented name for ExoPlayer's Tracks.Group, with the formats of its track group laid out as an array.
package playback;

import com.google.android.exoplayer2.Format;

public final class TrackInfo {
    public final int length;
    public final Group trackGroup;

    public TrackInfo(com.google.android.exoplayer2.Tracks.Group group) {
        length = group.length;
        Format[] formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getTrackFormat(i);
        }
        trackGroup = new Group(formats);
    }

    public static final class Group {
        public final Format[] formats;

        Group(Format[] formats) {
            this.formats = formats;
        }
    }
}
