package observer;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.melsanex.radiomobi.ui.ListSheetFragment;

/**
 * Keeps the now-playing sheet's volume bar on the music stream volume when the system settings
 * change (e.g. the hardware volume keys).
 */
public final class VolumeContentObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final ListSheetFragment fragment;

    public VolumeContentObserver(Handler handler, AudioManager audioManager, ListSheetFragment fragment) {
        super(handler);
        this.audioManager = audioManager;
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
