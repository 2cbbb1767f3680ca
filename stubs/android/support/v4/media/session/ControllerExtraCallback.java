// Smallest declaration of MediaControllerImplApi21.ExtraCallback (library code no job reaches).
package android.support.v4.media.session;

public class ControllerExtraCallback extends IMediaControllerCallback.Default {
    public ControllerExtraCallback(androidx.mediarouter.app.ControllerCallback callback) {
    }
}
