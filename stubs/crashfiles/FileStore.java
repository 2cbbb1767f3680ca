// Smallest declaration of the crash reporter's FileStore (library code no job reaches).
package crashfiles;

import java.io.File;

public class FileStore {
    public File filesDir;
}
