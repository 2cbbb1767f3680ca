// Smallest declaration: the invented name for Play Billing's BillingResult.Builder (inlined library code no job reaches).
package billingresult;

import billing.BillingResponse;

public class ResponseBuilder {
    public int responseCode;
    public String debugMessage;

    public BillingResponse build() { return new BillingResponse(); }
}
