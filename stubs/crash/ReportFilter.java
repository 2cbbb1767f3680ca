// Smallest declaration of the crash reporter's report file filter (library code no job reaches).
package crash;

import java.io.File;
import java.io.FilenameFilter;

public class ReportFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return false;
    }
}
