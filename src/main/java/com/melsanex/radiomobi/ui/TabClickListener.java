package com.melsanex.radiomobi.ui;

import tabs.MenuItemHolder;
import tabs.TabSelectionListener;

/**
 * Tints a tab through the activity, passing one colour reference for the dark theme and another
 * for the light theme.
 */
public final class TabClickListener implements TabSelectionListener {
   public final MainActivity activity;

   public TabClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void applyDarkTheme(MenuItemHolder tab) {
      this.activity.tintTab(tab, 2130969792);
   }

   @Override
   public final void applyLightTheme(MenuItemHolder tab) {
      this.activity.tintTab(tab, 2130969795);
   }
}
