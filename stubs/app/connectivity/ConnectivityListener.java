// Smallest declaration: the invented name for Glide's ConnectivityMonitor.ConnectivityListener (inlined library code no job reaches).
package app.connectivity;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isConnected);
}
