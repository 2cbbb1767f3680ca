// Smallest declaration of androidx.core's SoftwareKeyboardControllerCompat (pre-API 30) (library code no job reaches).
package legacyview;

import android.view.View;

public class LegacyViewHelper {
    public LegacyViewHelper(View view, int kind) {
    }
}
