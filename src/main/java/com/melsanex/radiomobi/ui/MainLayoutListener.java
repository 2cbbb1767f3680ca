/*
 * Sizes the main activity's root view once, after a layout pass, when the real heights of the
 * bottom layout and content card are known.
 */
package com.melsanex.radiomobi.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.melsanex.radiomobi.App;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MainActivity activity;

   public MainLayoutListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGlobalLayout() {
      MainActivity activity = this.activity;
      if (activity.rootView.getViewTreeObserver().isAlive()) {
         // Removed first so the listener runs once; setLayoutParams below requests a new layout,
         // which would otherwise call it again.
         activity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         ViewGroup.LayoutParams layoutParams = activity.rootView.getLayoutParams();
         // With the player shown and layout mode 1, the height follows the bottom layout, while
         // other modes leave it unchanged. A hidden player or mode 2 takes the content card's
         // height when ads are on, else zero.
         if (!activity.preferences.getBoolean("HIDE_PLAYER", false) && activity.layoutMode != 2) {
            int mode = activity.layoutMode;
            if (mode != 0 && mode == 1) {
               layoutParams.height = activity.bottomLayout.getHeight();
            }
         } else {
            App.getInstance().getClass();
            if (!App.adsEnabled) {
               layoutParams.height = 0;
            } else {
               layoutParams.height = activity.contentCard.getHeight();
            }
         }

         activity.rootView.setLayoutParams(layoutParams);
      }
   }
}
