// Smallest declaration: the invented name for the ads SDK's click-signal provider (inlined library code no job reaches).
package signals;

public class ClickSignalProvider {
    public Object getClickSignals(String key) { return null; }
}
