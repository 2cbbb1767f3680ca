// Smallest declaration of Play services' DynamiteModule.VersionPolicy.SelectionResult (library code no job reaches).
package modules;

public class SelectionResult {
    public int remoteVersion;
    public int localVersion;
    public int selection;
}
