// Smallest declaration of the User Messaging Platform SDK's activity host (library code no job reaches).
package consent.messaging;

import android.content.Intent;

public interface ActivityHost {
    void startActivity(Intent intent);
}
