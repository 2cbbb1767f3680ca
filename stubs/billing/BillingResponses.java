// Smallest declaration: the invented name for Play Billing's BillingResults constants (inlined library code no job reaches).
package billing;

public class BillingResponses {
    public static final BillingResponse serviceDisconnected = new BillingResponse();
    public static final BillingResponse internalError = new BillingResponse();
    public static final BillingResponse ok = new BillingResponse();
}
