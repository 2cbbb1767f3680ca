// Smallest declaration of the crash reporter's deferred native-session opener (library code no job reaches).
package session;

import common.SessionInfo;
import deferred.DeferredHandler;
import deferred.DeferredValue;

public class OpenSessionHandler implements DeferredHandler {
    public OpenSessionHandler(String sessionId, long timestamp, SessionInfo info) {
    }

    @Override
    public void handle(DeferredValue value) {
    }
}
