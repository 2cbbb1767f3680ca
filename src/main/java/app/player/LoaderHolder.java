/*
 * Wraps a browse result for a list of media items so it can be passed around as a single object;
 * it carries no behaviour.
 */
package app.player;

import android.support.v4.media.MediaBrowserCompat;
import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/**
 * Holds one browse result, fixed at construction.
 */
public final class LoaderHolder {
    public final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result;

    public LoaderHolder(MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        this.result = result;
    }
}
