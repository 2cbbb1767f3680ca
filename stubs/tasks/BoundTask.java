// Smallest declaration: the invented name for the analytics SDK's bound task (inlined library code no job reaches).
package tasks;

public class BoundTask {
    public BoundTask(Object connector, Object metadata, Object callback, int kind, boolean flag) { }
}
