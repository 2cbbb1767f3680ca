// Adapter: the invented name for MediaBrowserServiceCompat.Result of a browse list; deliver/sendResult hand on to sendResult.
package loader;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    public final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result;

    public Loader(MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        this.result = result;
    }

    public void detach() { result.detach(); }
    public void sendResult(ArrayList items) { result.sendResult(items); }
    public void deliver(ArrayList items) { result.sendResult(items); }
}
