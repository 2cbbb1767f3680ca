// Smallest declaration: the invented name for Play Billing's BillingClientImpl (inlined library code no job reaches).
package billing;

import android.content.Context;
import purchases.PurchasesResult;

public class BillingConnection {
    public boolean pendingPurchasesEnabled;
    public boolean extendedApiSupported;
    public Object config;
    public Long requestTimestamp;
    public String libraryVersion;
    public final Object lock = new Object();
    public com.google.android.gms.internal.play_billing.d_2 service;
    public Context context;

    public PurchasesResult errorResult(BillingResponse response, int code, String message, Exception e) { return new PurchasesResult(response, null); }

    public void logResponse(int reason, int type, BillingResponse response) { }
}
