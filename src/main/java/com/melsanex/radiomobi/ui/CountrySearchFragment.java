/*
 * Builds the country search sheet: a SearchView, a header and a back button wired to
 * CountrySearchClickListener modes, and a fast-scrolled list whose ArtistSearchAdapter is filled
 * by CountrySearchCallback once RadioTask kind 1 loads. Typing filters the adapter; closing the
 * search restores the header through that same callback.
 */
package com.melsanex.radiomobi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.R;

import app.dbtask.RadioTask;
import app.util.AppUtils;

/**
 * Country picker sheet, the counterpart of the tag picker (SearchFragment): the countries of the
 * station table with their station counts and flags, filtered by the search text.
 */
public class CountrySearchFragment extends ExpandedPlayerFragment implements SearchView.OnQueryTextListener {
    public ArtistSearchAdapter adapter;
    public TextView headerView;
    public View backButton;
    public SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_layout, container, false);
        searchView = view.findViewById(R.id.search);
        headerView = view.findViewById(R.id.empty_search_view);
        backButton = view.findViewById(R.id.searchButton);
        RecyclerView recyclerView = view.findViewById(R.id.stations_search_view);
        headerView.setText(R.string.countries);
        // Lifts SearchView's default width cap so the expanded field can take the full row.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        CountrySearchCallback callback = new CountrySearchCallback(this);
        searchView.setOnCloseListener(callback);
        // Tapping the search icon hides the header and shows the back button; tapping the header
        // does the same and also expands the search; the back button collapses it.
        searchView.setOnSearchClickListener(new CountrySearchClickListener(this, 2));
        headerView.setOnClickListener(new CountrySearchClickListener(this, 1));
        backButton.setOnClickListener(new CountrySearchClickListener(this, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArtistSearchAdapter(getContext(), new ServiceCallback(this));
        recyclerView.setAdapter(adapter);
        ((FastScroller) view.findViewById(R.id.fastscroller)).setRecyclerView(recyclerView);
        // Started only after the adapter is assigned, since the callback's onListLoaded writes
        // into fragment.adapter; the result also refills App.recentStations and App.stationMap.
        new RadioTask(callback, 1).execute(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(this, 0));
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Filters on every keystroke, so submitting has nothing left to do but hide the keyboard.
        adapter.getFilter().filter(text);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        AppUtils.hideKeyboard(this);
        return true;
    }
}
