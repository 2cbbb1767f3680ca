/*
 * Routes two asynchronous results. As a boolean callback it picks the next startup step: a false
 * result without flag starts step 10 on a new thread. Otherwise a first start loads all data, an
 * online device fetches the station list, and an offline one posts the offline message. As a
 * station consumer it stores the loaded station on the radio service and rebuilds the media
 * metadata, or toasts a failure when the station is null.
 */
package com.melsanex.radiomobi.ui;

import android.support.v4.media.MediaMetadataCompat;
import android.widget.Toast;

import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.R;

import app.dbtask.BoolCallback;
import app.dbtask.StationConsumer;
import app.util.AppUtils;
import app.db.dao.Station;
import app.player.FadeTimer;
import session.MediaSessionHolder;

import java.util.List;

/**
 * Holder is a StartupFragment when this is used as a BoolCallback, and a FadeTimer when used as a
 * StationConsumer. Each role reads flag in its own way.
 */
public final class PlaybackCallback implements BoolCallback, StationConsumer {
   public final Object holder;
   public final boolean flag;

   public PlaybackCallback(Object holder, boolean flag) {
      this.holder = holder;
      this.flag = flag;
   }

   @Override
   public void onBoolean(boolean result) {
      List tags = StartupFragment.tags;
      StartupFragment fragment = (StartupFragment)this.holder;
      fragment.getClass();
      if (!result && !this.flag) {
         (new Thread(new UiStateRunnable(fragment, 10))).start();
      } else if (fragment.firstStart) {
         fragment.loadAllData();
      } else if (AppUtils.isNetworkAvailable(fragment.hostActivity)) {
         fragment.fetchStationList();
      } else {
         fragment.mainHandler.post(new UiStateRunnable(fragment, 7));
      }

   }

   @Override
   public void onStationLoaded(Station station) {
      MediaSessionHolder sessionHolder = ((FadeTimer)this.holder).host;
      RadioService service = (RadioService)sessionHolder.service;
      // Set even when null, so a failed load also clears the service's current station.
      service.currentStation = station;
      if (station != null) {
         // The name is title-cased before it goes into the metadata together with the station's
         // favicon.
         String name = String.valueOf(AppUtils.capitalizeWords(station.getName()));
         RadioService currentService = (RadioService)sessionHolder.service;
         MediaMetadataCompat metadata = service.updateMetadata(name, currentService.currentStation.getFavicon());
         MediaMetadataCompat previousMetadata = currentService.currentMetadata;
         // Listeners hear of the change only when earlier metadata exists and flag is set;
         // otherwise the new metadata is built but not announced.
         if (previousMetadata != null && this.flag) {
            currentService.player.onMetadataChanged(previousMetadata, metadata);
         }
      } else {
         service = (RadioService)sessionHolder.service;
         Toast.makeText(service.getApplicationContext(), R.string.station_load_failed, Toast.LENGTH_LONG).show();
      }

   }
}
