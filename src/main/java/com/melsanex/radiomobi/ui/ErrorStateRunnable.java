/*
 * Updates the startup screen after a version check reports trouble, and touches views, so it must
 * run on the UI thread. Kind 0 marks the server unavailable and goes on with startup using local
 * stations. Any other kind shows an update failure, clears the detail line and toasts a connection
 * error, but does not continue startup.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.widget.Toast;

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
         fragment.statusText.setText(R.string.update_failed);
         fragment.detailText.setText("");
         Toast.makeText(fragment.hostActivity, R.string.connection_error, Toast.LENGTH_LONG).show();
      } else {
         StartupFragment fragment = this.owner.owner;
         fragment.statusText.setText(R.string.server_unavailable);
         fragment.detailText.setText(R.string.using_local_stations);
         fragment.runStartupTasks();
      }
   }
}
