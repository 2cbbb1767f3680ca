// Stand-in for Play Billing's ProductDetails: the stand-in client offers none.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
