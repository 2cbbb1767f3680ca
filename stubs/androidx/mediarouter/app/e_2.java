// Smallest declaration: the invented name for MediaRouter's chooser dialog (inlined library code no job reaches).
package androidx.mediarouter.app;

public final class e_2 {
    public void dismiss() { }
}
