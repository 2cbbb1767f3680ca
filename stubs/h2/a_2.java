// Smallest declaration: ExoPlayer's ListenerSet.Event under its invented name, implemented by AppVersionInfo; no job reaches it.
package h2;

public interface a_2 {
    void b(Object listener);
}
