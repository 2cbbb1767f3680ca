// Adapter: the invented name for MediaBrowserServiceCompat.Result, the same thing as loader.Loader.
package browser;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public final class BrowserResult extends loader.Loader {
    public BrowserResult(MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        super(result);
    }
}
