// Smallest declaration of Firebase's AppMeasurementSdk handle under its inlined name (library code no job reaches).
package core;

public class PurchasesUpdatedListener {
    public PurchasesUpdatedListener(int kind) {
    }
}
