/*
 * Wraps an Android Toast so that showing a new one cancels the one shown before it. The last shown
 * wrapper is kept in a static volatile WeakReference. show reads it, cancels its toast if that
 * wrapper is still reachable, records itself and then shows. If the previous wrapper has been
 * garbage collected, its toast is not cancelled.
 */
package ui.effects;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastWrapper {
    public static volatile WeakReference<ToastWrapper> lastToast;
    public Toast toast;

    public static ToastWrapper makeToast(Context ctx, int resId) {
        // Always short duration; a null Toast from makeText raises NullPointerException instead of
        // producing a wrapper.
        Toast toast = Toast.makeText(ctx, resId, Toast.LENGTH_SHORT);
        ToastWrapper wrapper = new ToastWrapper();
        if (toast != null) {
            wrapper.toast = toast;
            return wrapper;
        } else {
            throw new NullPointerException("Boast.Boast(Toast) requires a non-null parameter.");
        }
    }

    public final void show() {
        ToastWrapper prevToast = null;
        if (lastToast != null) {
            prevToast = lastToast.get();
        }

        if (prevToast != null) {
            prevToast.toast.cancel();
        }

        // Recorded before showing, so a later show call cancels this toast.
        lastToast = new WeakReference(this);
        this.toast.show();
    }
}
