// Smallest declaration of the User Messaging Platform SDK's form state (library code no job reaches).
package consent.messaging;

import java.util.concurrent.atomic.AtomicReference;

public class FormState {
    public final AtomicReference<Object> pendingAction = new AtomicReference<>();
}
