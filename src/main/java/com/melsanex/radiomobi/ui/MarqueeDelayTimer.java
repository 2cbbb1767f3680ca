/*
 * Waits three seconds, then starts a single marquee scroll on one of the activity's text views:
 * the subtitle for kind 0, the title for any other kind. A TextView marquee only runs while the
 * view is selected, hence setSelected(true).
 */
package com.melsanex.radiomobi.ui;

import android.os.CountDownTimer;

public final class MarqueeDelayTimer extends CountDownTimer {
   public final int kind;
   public final MarqueeHolder owner;

   public MarqueeDelayTimer(MarqueeHolder owner, int kind) {
      super(3000L, 1000L);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onFinish() {
      int kind = this.kind;
      if (kind != 0) {
         this.owner.activity.titleText.setMarqueeRepeatLimit(1);
         this.owner.activity.titleText.setSelected(true);
      } else {
         this.owner.activity.subtitleText.setMarqueeRepeatLimit(1);
         this.owner.activity.subtitleText.setSelected(true);
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}
