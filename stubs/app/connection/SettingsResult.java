// Smallest declaration: the invented name for the analytics SDK's settings result (inlined library code no job reaches).
package app.connection;

public class SettingsResult {
    public SettingsResult(Object settings) { }
}
