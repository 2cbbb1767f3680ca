/*
 * Serves as both the billing client's connection listener and the purchase-query listener. After a
 * successful setup it queries the owned one-time (INAPP) purchases, and an OK answer is passed to
 * every BillingListener of the manager. A failed setup or a failed query reaches no listener.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.ads.PurchaseUpdateListener;

import java.util.List;

/**
 * Connection callback of the billing client: once connected, the owned purchases are queried and
 * handed to the manager's listeners (onPurchasesUpdated), which restore the ad flags.
 */
public final class BillingConnectionListener implements BillingClientStateListener, PurchasesResponseListener {
    public final PurchaseUpdateListener manager;
    public final int kind;

    public BillingConnectionListener(PurchaseUpdateListener manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(), this);
        }
    }

    /**
     * A lost connection is ignored here; this listener makes no attempt to reconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // manager.listeners is a CopyOnWriteArrayList, so listeners can be added or removed
            // while this loop runs.
            for (BillingListener listener : manager.listeners) listener.onPurchasesUpdated(purchases);
        }
    }
}
