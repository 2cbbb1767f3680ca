// Smallest declaration of the crash reporter's logger and no-op native session (library code no job reaches).
package crashlytics.bridge;

public class InfoDialogFactory {
    public static final InfoDialogFactory instance = new InfoDialogFactory();

    public void debug(String message) {
    }

    public void warn(String message, Throwable throwable) {
    }
}
