// Smallest declaration of the crash reporter's controller (library code no job reaches).
package crash;

import remote.DataCollectionGate;
import tasks.TaskSource;
import workers.WorkExecutor;

/**
 * Collaborators start as fresh default objects; the static reportFilter stays null until assigned.
 */
public class CrashController {
    public static ReportFilter reportFilter;
    public Files reportFiles = new Files();
    public Manager reportManager = new Manager();
    public TaskSource unsentReports = new TaskSource();
    public DataCollectionGate dataCollection = new DataCollectionGate();
    public Executors executors = new Executors();

    public static class Files {
        public Object directory;
    }

    public static class Manager {
        public Object store;
    }

    public static class Executors {
        public WorkExecutor common;
    }
}
