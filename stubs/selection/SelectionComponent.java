// Smallest declaration of ExoPlayer's TrackSelector under its inlined name (library code no job reaches).
package selection;

public class SelectionComponent {
}
