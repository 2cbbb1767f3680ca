// Adapter: the invented name for appcompat's TooltipCompat; o = setTooltipText.
package m5;

import android.view.View;
import androidx.appcompat.widget.TooltipCompat;

public final class u0_2 {
    public static void o(View view, String text) { TooltipCompat.setTooltipText(view, text); }
}
