/*
 * After a layout pass, finds the material bottom sheet container in the fragment's dialog and
 * configures it: transparent background, fully expanded, zero peek height, and a SheetCallback
 * that closes the fragment on collapse or hide. Kind 0 sets up a country search fragment with
 * callback kind 0; any other kind sets up the expanded player with callback kind 4. The container
 * and its behavior are stored on the fragment, where SheetCallback and CountdownTask later read
 * sheetBehavior.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.graphics.Color;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final int kind;
   public final SecondarySheetFragment owner;

   public SheetLayoutListener(SecondarySheetFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onGlobalLayout() {
      int kind = this.kind;
      if (kind != 0) {
         ExpandedPlayerFragment playerFragment = (ExpandedPlayerFragment)this.owner;
         BottomSheetDialog playerDialog = (BottomSheetDialog)playerFragment.getDialog();
         // Without a dialog, or without the container below, this pass changes nothing.
         if (playerDialog != null) {
            // design_bottom_sheet is the id the material BottomSheetDialog gives the frame that
            // wraps its content.
            playerFragment.sheetContainer = playerDialog.findViewById(R.id.design_bottom_sheet);
            FrameLayout playerContainer = playerFragment.sheetContainer;
            if (playerContainer != null) {
               playerContainer.setBackgroundColor(Color.TRANSPARENT);
               playerFragment.sheetBehavior = BottomSheetBehavior.from(playerFragment.sheetContainer);
               playerFragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
               // With a peek height of 0 a collapsed sheet shows nothing, and the registered
               // callback then closes the fragment, so collapsing acts as dismissal.
               playerFragment.sheetBehavior.setPeekHeight(0);
               playerFragment.sheetBehavior.addBottomSheetCallback(new SheetCallback(playerFragment, 4));
            }
         }
      } else {
         CountrySearchFragment searchFragment = (CountrySearchFragment)this.owner;
         BottomSheetDialog searchDialog = (BottomSheetDialog)searchFragment.getDialog();
         if (searchDialog != null) {
            searchFragment.sheetContainer = searchDialog.findViewById(R.id.design_bottom_sheet);
            FrameLayout searchContainer = searchFragment.sheetContainer;
            if (searchContainer != null) {
               searchContainer.setBackgroundColor(Color.TRANSPARENT);
               searchFragment.sheetBehavior = BottomSheetBehavior.from(searchFragment.sheetContainer);
               searchFragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
               searchFragment.sheetBehavior.setPeekHeight(0);
               searchFragment.sheetBehavior.addBottomSheetCallback(new SheetCallback(searchFragment, 0));
            }
         }

      }
   }
}
