// Smallest declaration of an invented name for library code inlined into TaskDispatcher (ExoPlayer AdsConfiguration.Builder); no job reaches it.
package h4;

public class e_2 { public android.net.Uri E; public e_2(int a, boolean b) { } }
