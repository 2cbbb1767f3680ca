// Adapter: the invented name for androidx.media MediaBrowserServiceCompat; the real onGetRoot/onLoadChildren hand on to the code's own forms.
package browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

import loader.Loader;

import serviceimpl.BrowserServiceImpl;

public abstract class BrowserService extends MediaBrowserServiceCompat {
    public final BrowserServiceImpl impl = new BrowserServiceImpl(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaSessionCompat.Token sessionToken;

    public abstract BrowserRoot onGetRoot(int clientUid, String clientPackageName);

    public abstract void onLoadChildren(String parentId, Loader result);

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return onGetRoot(clientUid, clientPackageName);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        onLoadChildren(parentId, new Loader(result));
    }
}
