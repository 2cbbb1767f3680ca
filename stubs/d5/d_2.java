// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Firebase ComponentFactory); no job reaches it.
package d5;

public interface d_2 { Object i(p3.SignalHolder container); }
