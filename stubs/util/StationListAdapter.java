// Smallest declaration: the invented name for the Cast framework's NotificationOptions.Builder (inlined library code no job reaches).
package util;

import java.util.List;

public class StationListAdapter {
    public String activityClassName;
    public List<String> actions;
    public int[] compatActionIndices;

    public NotificationOptions build() { return new NotificationOptions(); }
}
