package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** What the billing manager (PurchaseUpdateListener) reports to the screens. */
public interface BillingListener {
    void onPurchasesUpdated(List<Purchase> purchases);

    void onPurchase(Purchase purchase);

    void onBillingError();

    void onBillingUnavailable();
}
