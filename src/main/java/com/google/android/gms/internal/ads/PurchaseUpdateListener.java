/*
 * Drives the remove-ads purchase. launchPurchaseFlow asks for the details of the single product
 * "remove_visual_ads". onProductDetailsResponse then starts the billing flow on activity with the
 * first product returned, or sends the failure into onPurchasesUpdated. onPurchasesUpdated fans
 * each outcome out to every registered BillingListener. billingClient and activity must be set
 * before launchPurchaseFlow is called.
 */
package com.google.android.gms.internal.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.melsanex.radiomobi.ui.MainActivity;

import billing.BillingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's billing manager: owns the BillingClient, starts the remove-ads purchase and tells its
 * listeners about purchases and billing failures.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public final int kind;
    public List<String> skus = new ArrayList<>();
    /**
     * The copy-on-write list lets listeners register or unregister during a dispatch without a
     * ConcurrentModificationException.
     */
    public List<BillingListener> listeners = new CopyOnWriteArrayList<>();
    public MainActivity activity;
    public BillingClient billingClient;

    public PurchaseUpdateListener(int kind) {
        this.kind = kind;
    }

    public void launchPurchaseFlow() {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_visual_ads").setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
            // Failures reuse the listener path with null purchases. Example: code OK with an empty
            // details list matches neither the OK-with-purchases branch nor BILLING_UNAVAILABLE,
            // so every listener gets onBillingError.
            onPurchasesUpdated(result, null);
            return;
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details.get(0)).build();
        // The result of launchBillingFlow is not read here.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // Each listener receives the same outcome; on success, every purchase in the list is
        // passed to it one by one.
        for (BillingListener listener : listeners) {
            if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) listener.onPurchase(purchase);
            } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                listener.onBillingUnavailable();
            } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
                listener.onBillingError();
            }
        }
    }
}
