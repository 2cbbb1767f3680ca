// Smallest declaration of Play Billing's internal no-op handler (library code no job reaches).
package defaults;

public class DefaultHandler {
    public DefaultHandler(int kind) {
    }
}
