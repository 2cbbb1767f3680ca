// Smallest declaration of Play Billing's internal availability source (library code no job reaches).
package connectivity;

import app.billing.AvailabilityCallback;

public interface ConnectivityListener {
    void subscribe(AvailabilityCallback callback);
}
