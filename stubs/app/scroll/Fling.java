// Smallest declaration: the invented name for androidx AutoScrollHelper (inlined library code no job reaches).
package app.scroll;

import android.view.View;

public class Fling {
    public boolean isRunning;
    public boolean needsStart;
    public boolean needsCancelTouch;
    public Scroller scroller;
    public View view;
    public ListHelper listHelper;

    public boolean shouldAnimate() { return false; }

    public interface ListHelper {
        void scrollListBy(int y);
    }
}
