// Smallest declaration of the Cast channel listener (library code no job reaches).
package castinternal;

import castrequests.RequestData;

public interface ConnectivityListener {
    void onMessageSendFailed(String messageId, long a, int code, RequestData data, long b, long c);

    void forwardEvent(String messageId, long a, long b, long c);
}
