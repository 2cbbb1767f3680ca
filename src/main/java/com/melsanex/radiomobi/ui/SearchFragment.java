/*
 * A search sheet over the favorites list. The list starts from App's favorites, or from a
 * RadioTask load when none are present. Each query typed into the SearchView either filters the
 * CountryAdapter or, when empty, restores the full list. The query is kept in the query field, in
 * the saved state under TAG_QUERY and in the preferences under TAG_SEARCH. onCreateView replays
 * the TAG_SEARCH value, so the last search comes back when the sheet opens again.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

import app.dbtask.RadioTask;
import app.util.AppUtils;

public class SearchFragment extends ExpandedPlayerFragment implements SearchView.OnQueryTextListener
{
	/**
	 * Empty until text is typed or restored; onQueryTextChange compares each new text against it.
	 */
	public String query = "";
	public SearchView searchView;
	public TextView emptyView;
	public SearchHostListener listener;
	public ImageButton searchButton;
	public StationGridLayoutManager layoutManager;
	public RecyclerView recyclerView;
	public FastScroller fastScroller;

	public FrameLayout bottomSheetContainer;
	public BottomSheetBehavior bottomSheetBehavior;
	/**
	 * Kept in a field, so a bundle saved earlier is still used when a later onCreateView gets
	 * null.
	 */
	public Bundle savedState;
	public CountryAdapter adapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
			savedState = savedInstanceState;

		// TAG_QUERY is saved only for a non-empty query, so a missing entry leaves query empty.
		if (savedState != null && savedState.getString("TAG_QUERY") != null) {
			query = savedState.getString("TAG_QUERY");
		}

		View view = inflater.inflate(R.layout.search_layout, container, false);
		searchView = view.findViewById(R.id.search);
		searchView.setOnQueryTextListener(this);
		// Integer.MAX_VALUE lets the SearchView take all the width its parent allows.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		emptyView = view.findViewById(R.id.empty_search_view);
		recyclerView = view.findViewById(R.id.stations_search_view);
		fastScroller = view.findViewById(R.id.fastscroller);

		searchButton = view.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchClickListener(this, 0));
		emptyView.setOnClickListener(new SearchClickListener(this, 1));
		// Closing the search shows the empty view and hides the search button, as
		// StationsCallback.onClose does.
		searchView.setOnCloseListener(new StationsCallback(this));
		searchView.setOnSearchClickListener(new SearchClickListener(this, 2));

		// Three columns per row.
		layoutManager = new StationGridLayoutManager(3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		adapter = new CountryAdapter(new ServiceCallback(this));
		recyclerView.setAdapter(adapter);
		fastScroller.setRecyclerView(recyclerView);

		// When App holds no favorites, RadioTask code 26 loads them, and
		// StationsCallback.onListLoaded stores them in App.favorites and refreshes the adapter.
		if (App.getInstance().getFavoriteList() != null && !App.getInstance().getFavoriteList().isEmpty()) {
			adapter.countries = App.getInstance().getFavoriteList();
			adapter.notifyDataSetChanged();
		} else {
			new RadioTask(new StationsCallback(this), 26).execute(getContext());
		}

		// deal with repeated searching
		String currentQuery = AppUtils.getPreferences(getActivity()).getString("TAG_SEARCH", "");
        if (currentQuery != null && !currentQuery.isEmpty())
		{
			// Submitting runs onQueryTextChange, which also writes the same text back to TAG_SEARCH.
			searchView.setQuery(currentQuery, true); // note that this triggers the searching
			searchView.setIconified(false); // expand the search view
		}

		return view;
	}
	
	@Override
	public final void onDetach()
	{
		super.onDetach();

		// reset host activity listener
		listener = null;
		// Immersive mode, turned off in onAttach, is turned back on here.
		AppCompatActivity activity = (AppCompatActivity) getActivity();

		if (activity != null)
			AppUtils.setSystemBarBackgrounds(activity, true);
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// On each resume the fast scroller gets a new DefaultScrollerViewProvider, replacing any
		// earlier one.
		fastScroller.setViewProvider(new DefaultScrollerViewProvider());
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if (query != null && !query.isEmpty())
			outState.putString("TAG_QUERY", query);

		if (layoutManager != null) {
			outState.putParcelable("TAG_RECYCLER_VIEW_LAYOUT_MANAGER", layoutManager.onSaveInstanceState());
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		// The listener is added to this view's tree observer, so SheetLayoutListener with code 1
		// is called on each global layout pass.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(this, 1));
	}

	@Override
	public final boolean onQueryTextChange(String text)
	{
		// A query the list is already filtered by skips filtering but is still stored; a query
		// restored from the saved state is filtered anew. An empty query clears filterText and
		// restores the full favorites list.
		if (!text.equals(query) || !text.contentEquals(adapter.filterText))
		{
			query = text;

			if (query.isEmpty()){
				adapter.filterText = "";
				adapter.countries = App.getInstance().getFavoriteList();
				adapter.notifyDataSetChanged();
			} else {
				// Non-empty text goes to a new ListFilter over the adapter, with code 3, on every
				// change.
				new app.filter.ListFilter(adapter, 3).filter(text);
			}
		}

		// store the query
		AppUtils.getPreferences(getActivity()).edit().putString("TAG_SEARCH", text).apply();
		// Returning true marks the change as handled by this listener.
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String text)
	{
		AppUtils.hideKeyboard(this);
		// Returning true stops the SearchView's default submit action once the keyboard is hidden.
		return true;
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		
		// make sure the activity implements the SearchHostListener
		if (!(context instanceof SearchHostListener))
		{
			// Throwing at attach time exposes a wrong host before any view is built.
			throw new RuntimeException(context.toString() + " must implement listener");
		}
		else
		{
			listener = (SearchHostListener) context;

			AppCompatActivity activity = (AppCompatActivity) getActivity();
			if (activity != null)
				AppUtils.setSystemBarBackgrounds(activity, false);
		}
	}
}
