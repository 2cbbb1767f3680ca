// Smallest declaration of an invented name for library code inlined into TaskDispatcher (play-services-tasks OnFailureListener); no job reaches it.
package p4;

public interface d_2 { void F(Exception e); }
