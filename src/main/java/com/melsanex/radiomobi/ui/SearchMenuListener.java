package com.melsanex.radiomobi.ui;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Hides one menu group while the search item is expanded and shows it again on collapse. Returning
 * true lets the expand or collapse go ahead.
 */
public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
   public final Menu menu;

   public SearchMenuListener(Menu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean onMenuItemActionCollapse(MenuItem item) {
      this.menu.setGroupVisible(2131362265, true);
      return true;
   }

   @Override
   public final boolean onMenuItemActionExpand(MenuItem item) {
      this.menu.setGroupVisible(2131362265, false);
      return true;
   }
}
