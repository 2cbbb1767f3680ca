// Smallest declaration: the invented name for Glide's FrameworkConnectivityMonitor (inlined library code no job reaches).
package app.connectivity;

public interface Monitor {
    boolean register();
    void unregister();
}
