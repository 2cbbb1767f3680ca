// Smallest declaration of the crash reporter's report with session id (library code no job reaches).
package reports;

import java.io.File;

public class ReportWithSession {
    public String sessionId;
    public File reportFile;
}
