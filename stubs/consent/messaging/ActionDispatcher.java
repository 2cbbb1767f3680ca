// Smallest declaration of the User Messaging Platform SDK's action dispatcher (library code no job reaches).
package consent.messaging;

import java.util.concurrent.Executor;

public class ActionDispatcher {
    public Executor executor;
}
