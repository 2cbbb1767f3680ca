// Smallest declaration of the consent SDK's app-info request part (library code no job reaches).
package appinfo;

public final class AppInfo {
    public String packageName;
    public String appName;
    public String version;

    public AppInfo(int kind) {
    }
}
