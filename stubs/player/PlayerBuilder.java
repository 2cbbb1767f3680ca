// Smallest declaration of ExoPlayer's builder under its inlined name (library code no job reaches).
package player;

public class PlayerBuilder {
    public Object component;
}
