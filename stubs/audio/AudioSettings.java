// Smallest declaration of ExoPlayer's AudioAttributes under its inlined name (library code no job reaches).
package audio;

public class AudioSettings {
}
