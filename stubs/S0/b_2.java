// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer DrmConfiguration.Builder); no job reaches it.
package S0;

public class b_2 { public boolean a, b, c; public java.util.UUID d; public android.net.Uri e; public U4.S_2 f; public U4.A_2 g; public byte[] h; }
