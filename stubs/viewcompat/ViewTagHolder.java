// Smallest declaration of androidx.core's SoftwareKeyboardControllerCompat (API 30) (library code no job reaches).
package viewcompat;

import android.view.View;

public class ViewTagHolder {
    public View view;

    public ViewTagHolder(View view, int kind) {
    }
}
