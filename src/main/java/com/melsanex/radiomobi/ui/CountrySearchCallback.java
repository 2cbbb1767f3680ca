/*
 * Serves a country search fragment in two roles. As a list callback it stores the loaded names in
 * App's shared recent list and name-to-index map, then hands them to the adapter. As a search view
 * close listener it restores the header.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.melsanex.radiomobi.App;

import java.util.List;

import app.dbtask.ListCallback;

public final class CountrySearchCallback implements SearchView.OnCloseListener, ListCallback {
   public final CountrySearchFragment presenter;

   public CountrySearchCallback(CountrySearchFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onListLoaded(List stations) {
      CountrySearchFragment fragment = this.presenter;
      App app = App.getInstance();
      app.getClass();
      App.recentStations = stations;
      app = App.getInstance();
      app.getClass();
      // The map is cleared first so names from an earlier load keep no stale index; a duplicate
      // name ends up with its last index, e.g. a name at 2 and 5 maps to 5.
      App.stationMap.clear();

      for(int index = 0; index < stations.size(); ++index) {
         // Calling getClass() on the instance throws if getInstance() returned null, while the
         // static fields are written directly.
         app = App.getInstance();
         app.getClass();
         App.stationMap.put((String)stations.get(index), index);
      }

      ArtistSearchAdapter adapter = fragment.adapter;
      adapter.filteredArtists = stations;
      adapter.artists = stations;
      adapter.notifyDataSetChanged();
   }

   @Override
   public boolean onClose() {
      CountrySearchFragment fragment = this.presenter;
      // An empty result shows the header and hides the back button.
      fragment.headerView.setVisibility(View.VISIBLE);
      fragment.backButton.setVisibility(View.GONE);
      // Returning false lets the SearchView carry out its default close handling after the views
      // change.
      return false;
   }
}
