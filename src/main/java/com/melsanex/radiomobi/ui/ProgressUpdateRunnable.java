/*
 * Posts progress to the startup screen. Kind 0 writes the value as a label, so 45 shows as "45 %".
 * Any other kind ends the startup screen: if value exceeds 1, ad consent exists, no app-open ad
 * has been shown and ads are on, it starts the five-second countdown that leads to an ad.
 * Otherwise it pops the back stack unless the fragment is paused.
 */
package com.melsanex.radiomobi.ui;

import android.widget.TextView;

import com.melsanex.radiomobi.App;

import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

public final class ProgressUpdateRunnable implements Runnable {
   public final int kind;
   public final StartupFragment owner;
   public final int value;

   public ProgressUpdateRunnable(StartupFragment owner, int value, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final void run() {
      if (this.kind != 0) {
         int value = this.value;
         StartupFragment fragment = this.owner;
         if (value > 1 && AppUtils.hasAdConsent(fragment.hostActivity)) {
            App.getInstance().getClass();
            if (!App.appOpenShown) {
               App.getInstance().getClass();
               if (App.adsEnabled) {
                  (new CountdownTask(fragment)).start();
                  // Returning here leaves the back stack alone and lets the countdown's ad path
                  // take over.
                  return;
               }
            }
         }

         if (!fragment.paused) {
            FragmentManager manager = fragment.hostActivity.getSupportFragmentManager();
            manager.getClass();
            manager.popBackStack();
         }

      } else {
         TextView countText = this.owner.countText;
         StringBuilder text = new StringBuilder();
         text.append(this.value);
         text.append(" %");
         countText.setText(text.toString());
      }
   }
}
