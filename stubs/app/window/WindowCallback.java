// Smallest declaration: the invented name for Window.Callback (inlined library code no job reaches).
package app.window;

import android.view.Menu;
import android.view.View;

public interface WindowCallback {
    boolean onCreatePanelMenu(int featureId, Menu menu);

    boolean onPreparePanel(int featureId, View view, Menu menu);
}
