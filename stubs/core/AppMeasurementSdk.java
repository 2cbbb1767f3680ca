// Smallest declaration of Firebase's AppMeasurementSdk handle (library code no job reaches).
package core;

public class AppMeasurementSdk {
    public AppMeasurementSdk(int kind) {
    }
}
