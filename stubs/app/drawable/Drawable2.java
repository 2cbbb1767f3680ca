// Smallest declaration: the invented name for a library drawable (inlined library code no job reaches).
package app.drawable;

public class Drawable2 {
    public void update(boolean animate) { }

    public void invalidateSelf() { }
}
