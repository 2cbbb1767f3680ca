// Smallest declaration: the invented name for a library monitor (inlined library code no job reaches).
package app.sync;

public class Monitor {
    public static final Object lock = new Object();

    public boolean isRunning() { return false; }

    public void stop(int reason) { }
}
