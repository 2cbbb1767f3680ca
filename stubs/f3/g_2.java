// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer ListenerSet.Event); no job reaches it.
package f3;

public interface g_2 { default void b(Object listener) { } default Object g() { return null; } }
