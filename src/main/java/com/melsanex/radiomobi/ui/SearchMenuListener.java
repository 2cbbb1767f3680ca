/*
 * Hides the main menu group while the search action view is expanded and shows it again on
 * collapse; returning true from both lets the expand or collapse go ahead.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.view.Menu;
import android.view.MenuItem;

public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
   public final Menu menu;

   public SearchMenuListener(Menu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean onMenuItemActionCollapse(MenuItem item) {
      this.menu.setGroupVisible(R.id.menu_group_main, true);
      return true;
   }

   @Override
   public final boolean onMenuItemActionExpand(MenuItem item) {
      this.menu.setGroupVisible(R.id.menu_group_main, false);
      return true;
   }
}
