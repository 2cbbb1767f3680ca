/*
 * One-shot timer whose onFinish runs a delayed action picked by kind: collapsing a search sheet
 * (kinds 0 and 2), showing an ad from the startup screen (1), fading out playback (3), or resuming
 * a sound player (4 and any other value). Each typed constructor fixes the kind and the duration.
 * The generic constructor lasts 300 ms and takes its kind from the caller. onTick does nothing, so
 * only the final expiry matters.
 */
package com.melsanex.radiomobi.ui;

import android.os.CountDownTimer;

import com.melsanex.radiomobi.App;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.player.PlaybackBase;
import player.SoundPlayer;
import androidx.appcompat.app.AppCompatActivity;

public final class CountdownTask extends CountDownTimer {
   public final int kind;
   public final Object owner;

   /**
    * Kinds 0 and 2 expect the owner to be a ServiceCallback whose target is the matching search
    * fragment, with sheetBehavior already set; any other kind passed here reaches the default
    * branch and casts the owner to SoundPlayer.
    */
   public CountdownTask(Object owner, int kind) {
      super(300L, 100L);
      this.kind = kind;
      this.owner = owner;
   }

   public CountdownTask(StartupFragment fragment) {
      super(5000L, 1000L);
      this.kind = 1;
      this.owner = fragment;
   }

   public CountdownTask(PlaybackBase playback) {
      super(5000L, 5000L);
      this.kind = 3;
      this.owner = playback;
   }

   public CountdownTask(SoundPlayer soundPlayer) {
      super(600L, 500L);
      this.kind = 4;
      this.owner = soundPlayer;
   }

   @Override
   public final void onFinish() {
      switch(this.kind) {
      case 0:
         ((CountrySearchFragment)((ServiceCallback)this.owner).target).sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
         break;
      case 1:
         StartupFragment fragment = (StartupFragment)this.owner;
         App app = (App)fragment.hostActivity.getApplication();
         AppCompatActivity hostActivity = fragment.hostActivity;
         // The ad manager gets a callback built around this timer, and the host activity comes
         // from the same fragment whose application holds the ad manager.
         ServiceCallback callback = new ServiceCallback(this);
         app.adManager.showAd(hostActivity, callback);
         break;
      case 2:
         ((SearchFragment)((ServiceCallback)this.owner).target).sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
         break;
      case 3:
         PlaybackBase playback = (PlaybackBase)this.owner;
         // A counter of 2 skips the whole step; any other value fades out, re-requests focus and
         // resets adLoadStarted to 0.
         if (playback.counter != 2) {
            playback.fadeOut(true);
            playback.requestFocus();
            playback.adLoadStarted = 0;
         }
         break;
      default:
         ((SoundPlayer)this.owner).getPlayback().player.play();
      }

   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}
