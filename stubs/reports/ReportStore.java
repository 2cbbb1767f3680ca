// Smallest declaration of the crash reporter's report store (library code no job reaches).
package reports;

import java.io.File;
import java.util.List;

public class ReportStore {
    public ReportFiles files;

    public static void deleteAll(List<File> files) {
    }
}
