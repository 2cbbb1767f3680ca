// Smallest declaration: the invented name for the analytics SDK's screen info (inlined library code no job reaches).
package app.connection;

public class ScreenInfo {
    public ScreenInfo(long id, String screenClass, String screenName) { }
}
