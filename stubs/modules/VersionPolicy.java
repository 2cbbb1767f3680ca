// Smallest declaration of Play services' DynamiteModule.VersionPolicy (library code no job reaches).
package modules;

import android.content.Context;

import versions.VersionSource;

public interface VersionPolicy {
    SelectionResult selectModule(Context context, String moduleId, VersionSource versions);
}
