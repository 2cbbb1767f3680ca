/*
 * Tints tabs as the selection changes: the newly selected tab gets the theme's selected tab color
 * attribute and the tab losing selection the unselected one. Reselecting the current tab changes
 * nothing.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import com.google.android.material.tabs.TabLayout;

public final class TabClickListener implements TabLayout.OnTabSelectedListener {
   public final MainActivity activity;

   public TabClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      this.activity.tintTab(tab, R.attr.colorTabSelected);
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
      this.activity.tintTab(tab, R.attr.colorTabUnselected);
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
