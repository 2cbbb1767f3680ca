// Smallest declaration of the User Messaging Platform SDK's JS action handler (library code no job reaches).
package consent.messaging;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ConsentActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject args);
}
