// Smallest declaration: the invented name for the analytics SDK's session timeout (inlined library code no job reaches).
package app.connection;

public class SessionTimeout {
    public void cancel() { }
}
