// Smallest declaration of ExoPlayer's ListenerSet.Event (library code no job reaches).
package listeners;

public interface ListenerEvent {
    void invoke(Object listener);
}
