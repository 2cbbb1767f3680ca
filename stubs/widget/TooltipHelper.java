// Adapter: the invented name for appcompat's TooltipCompat (also tooltip./viewutil.TooltipHelper).
package widget;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHelper {
    public static void setTooltip(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
