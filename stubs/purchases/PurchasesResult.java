// Smallest declaration: the invented name for Play Billing's purchases result (inlined library code no job reaches).
package purchases;

import billing.BillingResponse;
import java.util.ArrayList;

public class PurchasesResult {
    public final ArrayList purchases;

    public PurchasesResult(BillingResponse response, ArrayList purchases) {
        this.purchases = purchases;
    }
}
