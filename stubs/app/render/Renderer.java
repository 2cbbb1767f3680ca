// Smallest declaration: the invented name for a library renderer (inlined library code no job reaches).
package app.render;

public class Renderer {
    public void refresh() { }
}
