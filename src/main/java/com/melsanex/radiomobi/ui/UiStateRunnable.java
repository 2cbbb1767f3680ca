/*
 * Drives the startup screen, with step picking one action. Some steps only change status text or
 * progress and so must run on the UI thread. Others check connectivity and post the next step
 * through the fragment's main handler, or start HTTP requests whose replies go to
 * VersionCheckCallback. Two chains exist: step 10 posts step 11, the versionfu request, or runs
 * startup tasks offline, and step 8 posts step 13, the version request, or step 14, the offline
 * message.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

public final class UiStateRunnable implements Runnable {
   public final int step;
   public final StartupFragment fragment;

   public UiStateRunnable(StartupFragment fragment, int step) {
      this.step = step;
      this.fragment = fragment;
   }

   // Each step is one stage of the startup sequence or a UI update for it.
   @Override
   public final void run() {
      StartupFragment fragment = this.fragment;
      switch(this.step) {
      case 0:
         fragment.statusText.setText("");
         fragment.detailText.setText("");
         return;
      case 1:
         // Steps 1 to 5 move the bar through 20, 35, 60, 75 and 90; the default branch, for any
         // unlisted step, sets 10.
         fragment.setProgress(20);
         return;
      case 2:
         fragment.setProgress(35);
         return;
      case 3:
         fragment.setProgress(60);
         return;
      case 4:
         fragment.setProgress(75);
         return;
      case 5:
         fragment.setProgress(90);
         return;
      case 6:
         fragment.statusText.setText(R.string.updating_stations);
         return;
      case 7:
         fragment.statusText.setText(R.string.offline);
         fragment.detailText.setText(R.string.offline_detail);
         return;
      case 8: {
         boolean connected = AppUtils.hasInternetConnection(fragment.hostActivity);
         Handler handler = fragment.mainHandler;
         if (connected) {
            handler.post(new UiStateRunnable(fragment, 13));
         } else {
            handler.post(new UiStateRunnable(fragment, 14));
         }
         return;
      }
      case 9:
         fragment.statusText.setText(R.string.stations_updated);
         return;
      case 10:
         // PlaybackCallback starts this step on its own thread, so the network check stays off the
         // UI thread, and the request step is posted back through the handler.
         if (AppUtils.hasInternetConnection(fragment.hostActivity)) {
            fragment.mainHandler.post(new UiStateRunnable(fragment, 11));
         } else {
            fragment.runStartupTasks();
         }
         return;
      case 11:
         try {
            // Each request uses a 3-second connect timeout, a 3-second read timeout and a user
            // agent built from an app string plus a fixed version suffix.
            String url = fragment.serverUrl + "/versionfu";
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(3L, unit).readTimeout(3L, unit);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("User-Agent", fragment.getString(2131951666) + "/1.13.12");
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // VersionCheckCallback kind 2 handles this reply; kinds 3 and 5 below handle the IP
            // and version replies.
            client.newCall(request).enqueue(new VersionCheckCallback(fragment, 2));
         } catch (Exception e) {
            // An exception while building or enqueuing is printed, and the step ends without
            // posting anything further.
            e.printStackTrace();
         }
         return;
      case 12:
         // Without a connection this step does nothing.
         if (AppUtils.hasInternetConnection(fragment.hostActivity)) {
            try {
               // This request goes to the host in the ip_server resource, not to serverUrl.
               String url = fragment.getResources().getString(R.string.ip_server) + "/ip";
               OkHttpClient.Builder builder = new OkHttpClient.Builder();
               TimeUnit unit = TimeUnit.SECONDS;
               builder.connectTimeout(3L, unit).readTimeout(3L, unit);
               OkHttpClient client = builder.build();
               Request.Builder requestBuilder = new Request.Builder();
               requestBuilder.header("User-Agent", fragment.getString(2131951666) + "/1.13.12");
               requestBuilder.url(url);
               Request request = requestBuilder.build();
               client.newCall(request).enqueue(new VersionCheckCallback(fragment, 3));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         return;
      case 13:
         // The request is skipped once versionCheckDone is set.
         if (!fragment.versionCheckDone) {
            String url = fragment.serverUrl + "/version";
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(3L, unit).readTimeout(3L, unit);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("User-Agent", fragment.getString(2131951666) + "/1.13.12");
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new VersionCheckCallback(fragment, 5));
         }
         return;
      case 14:
         fragment.statusText.setText(R.string.offline);
         fragment.detailText.setText(R.string.offline_detail);
         // Startup goes on with false after the offline text; step 18 continues the same way
         // without changing any text.
         fragment.continueStartup(false);
         return;
      case 15:
         fragment.statusText.setText(R.string.importing_stations);
         fragment.detailText.setText(R.string.importing_detail);
         return;
      case 16:
         fragment.loadAllData();
         return;
      case 17:
         fragment.statusText.setText(R.string.loading_stations);
         fragment.detailText.setText("");
         return;
      case 18:
         fragment.continueStartup(false);
         return;
      default:
         fragment.setProgress(10);
         return;
      }
   }
}
