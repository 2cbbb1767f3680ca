/*
 * Sets the app-wide ad flags from a list of existing purchases and ignores every other billing
 * event.
 */
package com.melsanex.radiomobi.ui;

import com.android.billingclient.api.Purchase;
import com.melsanex.radiomobi.App;

import billing.BillingListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseRestorer implements BillingListener {
   @Override
   public final void onBillingError() {
   }

   @Override
   public final void onBillingUnavailable() {
   }

   @Override
   public final void onPurchase(Purchase purchase) {
   }

   @Override
   public final void onPurchasesUpdated(List purchases) {
      // A null list changes nothing and keeps the current flags.
      if (purchases != null) {
         Iterator purchaseIterator = purchases.iterator();

         while(purchaseIterator.hasNext()) {
            Purchase purchase = (Purchase)purchaseIterator.next();
            Iterator products = purchase.getProducts().iterator();

            // Only the first product of each purchase is compared; purchases whose first product
            // differs are skipped.
            if (products.hasNext() && ((String)products.next()).equals("remove_visual_ads")) {
               App app;
               // A purchased entry turns ads off and marks them removed, while any other state
               // turns ads back on. Each matching purchase overwrites both flags, so with several
               // the last one in the list decides.
               if (purchase.getPurchaseState() == 1) {
                  app = App.getInstance();
                  app.getClass();
                  App.adsEnabled = false;
                  app = App.getInstance();
                  app.getClass();
                  App.adsRemoved = true;
                  continue;
               }

               app = App.getInstance();
               app.getClass();
               App.adsEnabled = true;
               app = App.getInstance();
               app.getClass();
               App.adsRemoved = false;
            }
         }
      }

   }
}
