// Smallest declaration of ExoPlayer's LoadEventInfo (library code no job reaches).
package source;

public class LoadEvent {
}
