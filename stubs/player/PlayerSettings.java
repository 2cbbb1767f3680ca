// Smallest declaration of an inlined ExoPlayer component (library code no job reaches).
package player;

public class PlayerSettings {
}
