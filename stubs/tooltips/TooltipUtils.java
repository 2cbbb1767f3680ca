// Adapter: an invented name for appcompat's TooltipCompat.
package tooltips;

public final class TooltipUtils {
    public static void setTooltip(android.view.View view, CharSequence text) { widget.TooltipHelper.setTooltip(view, text); }
}
