package androidx.media;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

/** A browse result as the system hands it to the service, keeping the list the service sends. */
public class DbBrowseResult extends MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> {
    public volatile List<MediaBrowserCompat.MediaItem> items;

    public DbBrowseResult() {
        super("db test");
    }

    @Override
    void onResultSent(List<MediaBrowserCompat.MediaItem> result) {
        items = result;
    }
}
