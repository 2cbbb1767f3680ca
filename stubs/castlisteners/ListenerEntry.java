// Smallest declaration of a Cast listener record (library code no job reaches).
package castlisteners;

public class ListenerEntry {
    public int kind;
    public Object target;
}
