package com.melsanex.radiomobi.ui;

import android.widget.Toast;

/**
 * Kind 0 shows failure texts and then continues startup tasks. Other kinds set a status, clear the
 * detail and show a long toast without continuing.
 */
public final class ErrorStateRunnable implements Runnable {
   public final int kind;
   public final VersionCheckCallback owner;

   public ErrorStateRunnable(VersionCheckCallback owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (this.kind != 0) {
         StartupFragment fragment = this.owner.owner;
         fragment.statusText.setText(2131952227);
         fragment.detailText.setText("");
         Toast.makeText(fragment.hostActivity, 2131952198, 1).show();
      } else {
         StartupFragment fragment = this.owner.owner;
         fragment.statusText.setText(2131951769);
         fragment.detailText.setText(2131952101);
         fragment.runStartupTasks();
      }
   }
}
