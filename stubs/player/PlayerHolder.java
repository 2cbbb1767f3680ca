// Smallest declaration of an inlined player wrapper (library code no job reaches).
package player;

public class PlayerHolder {
    public PlayerHolder player;
    public MediaInfo mediaInfo;
}
