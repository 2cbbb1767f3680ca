// Smallest declaration of the User Messaging Platform SDK's pending form action (library code no job reaches).
package consent.messaging;

import com.google.android.ump.FormError;

public interface PendingAction {
    void fail(FormError error);
}
