// Smallest declaration: the invented name for the analytics SDK's engagement tracker (inlined library code no job reaches).
package tracking;

public class EngagementTracker {
    public Object owner;

    public void recordTime(long time) { }
}
