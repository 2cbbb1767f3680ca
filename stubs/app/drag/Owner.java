// Smallest declaration: the invented name for a library widget (inlined library code no job reaches).
package app.drag;

public class Owner {
    public void setState(int state) { }
}
