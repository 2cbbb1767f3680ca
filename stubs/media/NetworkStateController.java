// Smallest declaration: the invented name for ExoPlayer's NetworkTypeObserver (inlined library code no job reaches).
package media;

public final class NetworkStateController {
    public static void updateState(NetworkStateController observer, int networkType) { }
}
