// Smallest declaration of Play services' Feature (library code no job reaches).
package feature;

public class TelemetryKey {
    public final String name;

    public TelemetryKey(String name) {
        this.name = name;
    }
}
