// Smallest declaration: the invented name for the analytics SDK's screen tracker (inlined library code no job reaches).
package app.connection;

import android.os.Bundle;

public class ScreenTracker {
    public Object host;

    public void logScreenView(ScreenInfo previous, ScreenInfo current, long time, boolean manual, Bundle params) { }
}
