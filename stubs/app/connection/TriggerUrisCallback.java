// Smallest declaration: the invented name for the analytics SDK's trigger-URI callback (inlined library code no job reaches).
package app.connection;

import java.util.List;

public interface TriggerUrisCallback {
    void onUrisReceived(List uris);
}
