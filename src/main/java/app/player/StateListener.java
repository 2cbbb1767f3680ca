/*
 * Passes results from two asynchronous-task callback types to a MediaSessionHolder. A loaded item
 * list goes straight to host.updateItems. A boolean chooses App.defaultIconRes, night_broadcast
 * for true and broadcast_192 for false, and then sets the player's playback state to STATE_NONE.
 */
package app.player;

import android.support.v4.media.session.PlaybackStateCompat;
import app.dbtask.BooleanConsumer;
import app.dbtask.ItemListCallback;

import session.MediaSessionHolder;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.service.RadioService;

import java.util.List;

public final class StateListener implements ItemListCallback, BooleanConsumer {
    public final MediaSessionHolder host;

    public StateListener(MediaSessionHolder host) {
        this.host = host;
    }

    @Override
    public void onItemsLoaded(List items) {
        host.updateItems(items);
    }

    @Override
    public void onFlag(Boolean flag) {
        MediaSessionHolder host = this.host;
        host.getClass();
        // The Boolean is auto-unboxed, so a null flag throws NullPointerException.
        if (flag) {
            App.getInstance().getClass();
            App.defaultIconRes = R.drawable.night_broadcast;
        } else {
            App.getInstance().getClass();
            App.defaultIconRes = R.drawable.broadcast_192;
        }
        ((RadioService) host.service).player.setPlaybackState(PlaybackStateCompat.STATE_NONE);
    }
}
