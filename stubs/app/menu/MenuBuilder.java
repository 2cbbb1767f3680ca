// Smallest declaration: the invented name for appcompat's MenuBuilder (inlined library code no job reaches).
package app.menu;

public class MenuBuilder {
    public void suspendUpdates() { }

    public void resumeUpdates() { }
}
