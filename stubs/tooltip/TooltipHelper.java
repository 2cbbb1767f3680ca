// Adapter: an invented name for appcompat's TooltipCompat.
package tooltip;

public final class TooltipHelper {
    public static void setTooltip(android.view.View view, CharSequence text) { widget.TooltipHelper.setTooltip(view, text); }
}
