// Smallest declaration of an invented name for library code inlined into TaskDispatcher (DataTransport PriorityMapping); no job reaches it.
package j2;

public class a_2 { public static int b(int p) { return p; } }
