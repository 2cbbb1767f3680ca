/*
 * Bottom sheet state listener shared by five sheet fragments and a plain dialog, with kind picking
 * the owner type. For kinds 0 to 4 it ignores newState and reads the state from the owner's own
 * behavior. If that state is collapsed or hidden and the owner is not busy, the owner's closeSheet
 * runs. Any other kind treats the owner as a BottomSheetDialog, and onSlide does nothing.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
   public final int kind;
   public final Object owner;

   public SheetCallback(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onSlide(View view, float slideOffset) {
   }

   // A collapsed or hidden sheet closes its fragment.
   @Override
   public final void onStateChanged(View view, int newState) {
      int state;
      switch(this.kind) {
      case 0:
         // The owner must be a CountrySearchFragment whose sheetBehavior is already set, as
         // SheetLayoutListener does before registering kind 0.
         state = ((CountrySearchFragment)this.owner).sheetBehavior.getState();
         if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            CountrySearchFragment searchFragment = (CountrySearchFragment)this.owner;
            // While the fragment reports busy the change is dropped and the sheet stays open; only
            // a later state change can close it. Dragging, settling and expanded states never
            // close anything.
            if (!searchFragment.isBusy()) {
               searchFragment.closeSheet();
            }
         }
         break;
      case 1:
         // ListFragment keeps its behavior in a field named bottomSheet rather than sheetBehavior.
         state = ((ListFragment)this.owner).bottomSheet.getState();
         if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            ListFragment listFragment = (ListFragment)this.owner;
            if (!listFragment.isBusy()) {
               listFragment.closeSheet();
            }
         }
         break;
      case 2:
         state = ((ListSheetFragment)this.owner).sheetBehavior.getState();
         if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            ListSheetFragment listSheetFragment = (ListSheetFragment)this.owner;
            if (!listSheetFragment.isBusy()) {
               listSheetFragment.closeSheet();
            }
         }
         break;
      case 3:
         state = ((SecondarySheetFragment)this.owner).sheetBehavior.getState();
         if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            SecondarySheetFragment secondaryFragment = (SecondarySheetFragment)this.owner;
            if (!secondaryFragment.isBusy()) {
               secondaryFragment.closeSheet();
            }
         }
         break;
      case 4:
         // Kind 4 is the one SheetLayoutListener registers for the expanded player.
         state = ((ExpandedPlayerFragment)this.owner).sheetBehavior.getState();
         if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            ExpandedPlayerFragment playerFragment = (ExpandedPlayerFragment)this.owner;
            if (!playerFragment.isBusy()) {
               playerFragment.closeSheet();
            }
         }
         break;
      default:
         // The plain dialog uses newState and cancels only when hidden. A collapsed dialog
         // stays open.
         if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            ((BottomSheetDialog)this.owner).cancel();
         }
      }

   }
}
