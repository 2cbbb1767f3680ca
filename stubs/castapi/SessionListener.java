// Smallest declaration of a Cast request listener (library code no job reaches).
package castapi;

public interface SessionListener {
    void onProgress(String id, long a, long b, long c);

    void onSessionEvent(String id, long a, int code, status.StatusInfo info, long b, long c);
}
