// Smallest declaration: the invented name for the analytics SDK's session timer (inlined library code no job reaches).
package session;

public class SessionTimer {
    public Object owner;
    public Object timeout;
    public long startTime;
    public long lastTime;
}
