// Smallest declaration of MediaControllerImplApi21.ExtraCallback (library code no job reaches).
package android.support.v4.media.session;

public class g_2 extends IMediaControllerCallback.Default {
    public g_2(androidx.mediarouter.app.p_2 callback) {
    }
}
