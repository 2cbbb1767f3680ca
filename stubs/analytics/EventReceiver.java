// Smallest declaration of the crash reporter's analytics-event receiver (library code no job reaches).
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
