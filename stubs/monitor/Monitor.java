// Smallest declaration of Glide's LifecycleListener under its inlined name (library code no job reaches).
package monitor;

public interface Monitor {
    void onStart();

    void onStop();
}
