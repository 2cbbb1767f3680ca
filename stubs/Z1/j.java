// Smallest declaration of an invented name for library code inlined into TaskDispatcher (DataTransport TransportContext); no job reaches it.
package Z1;

public abstract class j { public static e4.e_2 a() { return new e4.e_2(); } }
