// Smallest declaration: the datatransport Uploader under its invented name, read by AppVersionInfo.g(); no job reaches it.
package f2;

public class i_2 {
    public Scheduler d;

    public interface Scheduler {
        void a(Z1.j context, int attempt, boolean force);
    }
}
