// Smallest declaration of Play services' AppSet id client (library code no job reaches).
package ids;

import android.content.Context;
import availability.Availability;
import tasks.PendingTask;

public class IdClient {
    public IdClient(Context context, Availability availability) {
    }

    public PendingTask fetchId() {
        return new PendingTask();
    }
}
