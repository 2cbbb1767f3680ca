/*
 * Serves SearchFragment in two roles. As the RadioTask callback, it stores loaded stations in
 * App.favorites and refills the adapter. As the SearchView close listener, it shows the empty view
 * and hides the search button.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.melsanex.radiomobi.App;

import java.util.List;

import app.dbtask.ItemsCallback;

public final class StationsCallback implements SearchView.OnCloseListener, ItemsCallback
{
	public final SearchFragment fragment;
	
	public StationsCallback(SearchFragment activity)
	{
		fragment = activity;
	}

	@Override
	public void onListLoaded(List stations)
	{
		SearchFragment fragment = this.fragment;
		App.getInstance();
		App.favorites = stations;

		fragment.adapter.countries = App.getInstance().getFavoriteList();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onClose()
	{
		SearchFragment fragment = this.fragment;
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.searchButton.setVisibility(View.GONE);
		// Returning false lets the SearchView also run its default close behaviour, clearing the
		// text and collapsing.
		return false;
	}
}
