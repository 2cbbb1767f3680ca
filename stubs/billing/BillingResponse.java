// Smallest declaration: the invented name for Play Billing's BillingResult (inlined library code no job reaches).
package billing;

import billingresult.ResponseBuilder;

public class BillingResponse {
    public static ResponseBuilder newBuilder() { return new ResponseBuilder(); }
}
