// Smallest declaration: the invented name for appcompat's ToolbarActionBar (inlined library code no job reaches).
package app.window;

import android.view.Menu;

public class MenuHost {
    public WindowCallback windowCallback;

    public Menu getMenu() { return null; }
}
