// Smallest declaration: the invented name for a library connection holder (inlined library code no job reaches).
package app.connection;

public class ConnectionHolder {
    public Object connector;
}
