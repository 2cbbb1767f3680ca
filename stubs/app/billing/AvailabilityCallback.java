// Smallest declaration of Play Billing's internal availability callback (library code no job reaches).
package app.billing;

public class AvailabilityCallback {
    public AvailabilityCallback(BillingClientHolder holder) {
    }
}
