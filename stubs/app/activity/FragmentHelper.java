// Smallest declaration: the invented name for ComponentActivity's back-press step (inlined library code no job reaches).
package app.activity;

public class FragmentHelper {
    public static void execute(FragmentHelper helper) { }
}
