// Smallest declaration: the invented name for ExoPlayer's AudioCapabilitiesReceiver (inlined library code no job reaches).
package events;

public final class EventDispatcher {
    public static void dispatch(EventDispatcher receiver, Object capabilities) { }
}
