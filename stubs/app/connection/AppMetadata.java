// Smallest declaration: the invented name for the analytics SDK's app metadata (inlined library code no job reaches).
package app.connection;

public class AppMetadata {
    public String appId;
    public String consent;
}
