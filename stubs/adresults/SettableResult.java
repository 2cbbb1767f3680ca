// Smallest declaration of the ads SDK's settable future (library code no job reaches).
package adresults;

public class SettableResult {
    public void set(Object value) {
    }
}
