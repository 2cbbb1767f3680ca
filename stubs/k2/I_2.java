// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer ClippingConfiguration.Builder); no job reaches it.
package k2;

public class I_2 { public long a, b; public boolean c, d, e; }
