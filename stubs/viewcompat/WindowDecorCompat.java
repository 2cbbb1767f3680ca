// Adapter: androidx.core's WindowCompat.setDecorFitsSystemWindows under its inlined name.
package viewcompat;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class WindowDecorCompat {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
