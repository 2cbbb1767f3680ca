// Smallest declaration of the crash reporter's FileStore (library code no job reaches).
package reports;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportFiles {
    public Object directory;
    public Object sessionsDir;
    public Object reportsDir;
    public Object nativeDir;

    public static List<File> asList(File[] files) {
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }
}
