// Smallest declaration of Play services' DynamiteModule version source (library code no job reaches).
package versions;

import android.content.Context;

public interface VersionSource {
    int getRemoteVersion(Context context, String moduleId, boolean load);

    int getLocalVersion(Context context, String moduleId);
}
