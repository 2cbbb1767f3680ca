// Smallest declaration of an ExoPlayer event value (library code no job reaches).
package updates;

public class PlayerUpdate {
}
