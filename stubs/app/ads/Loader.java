// Smallest declaration: the invented name for an ads SDK loader (inlined library code no job reaches).
package app.ads;

public class Loader {
    public void load() { }
}
