// Adapter: the invented name for the Cast framework's CastSession; e() is getRemoteMediaClient() (the cast stand-in's CastSession implements it).
package J3;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface d_2 extends f_2 {
    RemoteMediaClient e();
}
