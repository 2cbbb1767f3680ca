// Adapter: androidx.core's ViewCompat.setElevation under its inlined name.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewElevation {
    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
