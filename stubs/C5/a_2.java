// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Firebase Deferred.DeferredHandler); no job reaches it.
package C5;

public interface a_2 { void h(C5.b_2 provider); }
