// Smallest declaration: the invented name for the analytics SDK's trigger-URI registrar (inlined library code no job reaches).
package app.connection;

public class BehaviourSelectedListener {
    public boolean retryPending;

    public void registerTriggerUris() { }

    public void setProperty(long time, Object value, String origin, String name) { }
}
