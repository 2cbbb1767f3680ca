// Smallest declaration: the invented name for the ads SDK's screen-state tracker (inlined library code no job reaches).
package screen;

public final class ScreenStateTracker {
    public boolean screenOn;
}
