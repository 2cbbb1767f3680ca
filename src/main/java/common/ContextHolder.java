package common;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the now-playing sheet's volume watch (kind 17): the context, its audio manager and the
 * settings observer registered while the sheet is resumed.
 */
public final class ContextHolder {
    public final Object context;
    public final Object audioManager;
    public Object observer;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
