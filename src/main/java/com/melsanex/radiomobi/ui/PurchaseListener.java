/*
 * Reacts to billing events for two owners picked by kind: kind 0 means the main activity, any
 * other kind the settings fragment. For the activity, a completed ad-removal purchase turns ads
 * off app-wide, hides the ad views and a menu item, shows a confirmation dialog and sizes the root
 * view again. Billing errors then raise toasts. For settings, the same purchase hides the player
 * settings card and refreshes the version text, and errors are ignored. Purchase-list updates are
 * ignored for both.
 */
package com.melsanex.radiomobi.ui;

import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.Purchase;
import com.melsanex.radiomobi.App;

import billing.BillingListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListener implements BillingListener {
   public final int kind;
   public final Object owner;

   public PurchaseListener(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onPurchasesUpdated(List purchases) {
   }

   @Override
   public final void onPurchase(Purchase purchase) {
      int kind = this.kind;
      if (kind == 0) {
         Iterator products = purchase.getProducts().iterator();

         while(products.hasNext()) {
            if (((String)products.next()).equals("remove_visual_ads")) {
               // Only state 1, the billing library's purchased state, counts; a pending purchase
               // leaves ads on, and the break still ends the search because the product matched.
               if (purchase.getPurchaseState() == 1) {
                  App.getInstance().getClass();
                  App.adsEnabled = false;
                  MainActivity activity = (MainActivity)this.owner;
                  CardView adCard = (CardView)activity.findViewById(2131362263);
                  ((CardView)activity.findViewById(2131362197)).setVisibility(8);
                  adCard.setVisibility(8);
                  activity.adContainerCard.setVisibility(8);
                  MessageDialogFragment.newInstance(activity.getString(2131952042), activity.getString(2131952217)).show(activity.self.getSupportFragmentManager(), "DIALOG");
                  activity.optionsMenu.findItem(2131361853).setVisible(false);
                  // Registering the layout listener again resizes the root view now that ads are
                  // off, which gives it a height of zero when the player is hidden.
                  activity.registerLayoutListener();
               }
               break;
            }
         }

      } else {
         Iterator products = purchase.getProducts().iterator();
         // Only the first product of the purchase is compared on this path, unlike the loop over
         // all products above.
         if (products.hasNext() && ((String)products.next()).equals("remove_visual_ads") && purchase.getPurchaseState() == 1) {
            SettingsFragment fragment = (SettingsFragment)this.owner;
            fragment.playerSettingsCard.setVisibility(8);
            fragment.updateVersionText();
         }
      }
   }

   @Override
   public final void onBillingError() {
      if (this.kind != 0) {
         return;
      }

      // Length 0 gives a short toast for a billing error; the unavailable case below uses length
      // 1, a long one.
      Toast.makeText(((MainActivity)this.owner).self, 2131952172, 0).show();
   }

   @Override
   public final void onBillingUnavailable() {
      if (this.kind != 0) {
         return;
      }

      Toast.makeText(((MainActivity)this.owner).self, 2131952078, 1).show();
   }
}
