// Smallest declaration: the invented name for AutoScrollHelper's ClampedScroller (inlined library code no job reaches).
package app.scroll;

public class Scroller {
    public long startTime;
    public long endTime;
    public long lastTime;
    public float stopValue;
    public int duration;
    public float scale;

    public float valueAt(long time) { return 0.0F; }
}
