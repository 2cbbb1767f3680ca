// Smallest declaration: the invented name for a Play services callback (inlined library code no job reaches).
package app.callback;

public class Callback {
}
