// Smallest declaration of the crash reporter's report task (library code no job reaches).
package reports;

public interface ReportTaskCallable {
    Object call();
}
