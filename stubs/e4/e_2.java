// Smallest declaration of an invented name for library code inlined into TaskDispatcher (DataTransport TransportContext.Builder); no job reaches it.
package e4;

public class e_2 { public int G; public byte[] F; public e_2 x(String name) { return this; } public Object k() { return null; } }
