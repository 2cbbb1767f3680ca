/*
 * Shows the station list in a RecyclerView backed by a StationSearchAdapter that holds station
 * ids. onCreateView builds the list and restores a saved query. When this is not the first run, it
 * starts a RadioTask load if no filter is set and asks MainActivity to reapply a saved country or
 * tag filter. updateStations swaps in a new id list and highlights the last station.
 * updateNeighbors derives the wrap-around next and previous stations and stores them in
 * preferences, and a PreferenceListener reruns it whenever LAST_STATION changes.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dbtask.RadioTask;
import app.database.DatabaseQuery;
import app.task.ScrollListener;
import app.util.AppUtils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class StationListFragment extends Fragment {

    public RecyclerView recyclerView;
    public StationSearchAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ContentLoadingProgressBar progressBar;

    /**
     * Adapter index of the highlighted station, or -1 when the last station is not in the list.
     */
    public int selectedIndex;
    public AppCompatActivity activity;
    /**
     * Kept from the last non-null saved state, so a later null savedInstanceState does not erase
     * it.
     */
    public Bundle savedBundle;

    public SharedPreferences preferences;
    public PreferenceListener preferenceListener;

    public FastScroller fastScroller;
    public String stationsQuery = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) getActivity();
        // The host activity must implement StationMarker, or attaching fails with a
        // RuntimeException naming the context.
        if (context instanceof StationMarker) {
            StationMarker listener = (StationMarker) context;
        } else {
            throw new RuntimeException(context + " must implement listener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tied to the view lifecycle, so the observer goes away with the view and is added again
        // on each onCreateView.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData()
                .observe(getViewLifecycleOwner(), new ListChangeObserver(4, this));

        if (savedInstanceState != null) {
            savedBundle = savedInstanceState;
        }

        View rootView = inflater.inflate(R.layout.card_main_landscape, container, false);

        recyclerView = rootView.findViewById(R.id.rv);
        fastScroller = rootView.findViewById(R.id.fastscroll);
        progressBar = rootView.findViewById(R.id.progress);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);
        recyclerView.setHasFixedSize(true);

        // A new adapter is built for every view, so list contents from an earlier view are not
        // reused.
        adapter = new StationSearchAdapter(activity, this,
                new ServiceCallback(this));
        adapter.filterState = new FilterState(this,4);
        recyclerView.setAdapter(adapter);

        fastScroller.setRecyclerView(recyclerView);

        if (savedBundle != null && savedBundle.getString("STATIONS_QUERY") != null) {
            stationsQuery = savedBundle.getString("STATIONS_QUERY");
        }

        preferences = AppUtils.getPreferences(activity);

        recyclerView.addOnScrollListener(new ScrollListener(this,4));

        // On the first run nothing is loaded or filtered here; FIRST_RUN counts as true when
        // unset.
        boolean firstRun = preferences.getBoolean("FIRST_RUN", true);
        String countryFilter = preferences.getString("COUNTRY_FILTER", "").toLowerCase();
        String tagFilter = preferences.getString("TAG_FILTER", "");

        if (!firstRun) {
            // The initial load runs only when neither a country nor a tag filter is set; it resets
            // both queries and shows the progress bar first.
            if (countryFilter != null && tagFilter != null
                    && countryFilter.isEmpty() && tagFilter.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
                adapter.currentQuery = "";
                adapter.lastQuery = "";
                new RadioTask(new FilterState(this,5),17)
                        .execute(getContext(), "", "", "clickCount", false);
            }
            // The saved filter is applied again here, as StartupFragment applies it before the pager
            // has made this page; a country filter wins over a tag filter when both are set.
            {
                if (countryFilter != null && !countryFilter.isEmpty()) {
                    ((MainActivity) activity).selectCountry(countryFilter, false);
                } else if (tagFilter != null && !tagFilter.isEmpty()) {
                    ((MainActivity) activity).selectTag(tagFilter, false);
                }
            }
        }

        // Removed again in onDetach(), so preference changes stop calling into this fragment after that.
        preferenceListener = new PreferenceListener(2,this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public final void updateStations(List<Integer> stationIds) {
        progressBar.setVisibility(View.GONE);
        adapter.items = stationIds;
        adapter.notifyDataSetChanged();
        int lastStation = preferences.getInt("LAST_STATION", -1);
        // indexOf gives -1 when the last station is not in the new list.
        selectedIndex = adapter.items.indexOf(lastStation);
        recyclerView.scrollToPosition(selectedIndex);

        // Neighbours are recomputed here only while MainActivity reports no station selected;
        // otherwise the PreferenceListener recomputes them on the next LAST_STATION change.
        if (!((MainActivity) activity).stationSelected) {
            updateNeighbors(stationIds);
        }
    }

    /**
     * Returns the position of LAST_STATION in stationIds and stores its neighbours, wrapping at
     * both ends. With items [5, 8, 9]: last 9 gives index 2, next 5 and previous 8; last 5 gives
     * next 8 and previous 9; a station not in the list gives index -1, next 5 and previous 9. An
     * empty list stores -1 for both and returns -1. The lookups use adapter.items, and both
     * callers pass that list or the one just assigned to it.
     */
    public final int updateNeighbors(List<Integer> stationIds) {
        if (stationIds.size() == 0) {
            preferences.edit().putInt("NEXT_STATION", -1).apply();
            preferences.edit().putInt("PREV_STATION", -1).apply();
            return -1;
        }
        int lastStation = preferences.getInt("LAST_STATION", -1);
        // With no stored last station and nothing selected, the first item becomes the last
        // station and starts playing, so the neighbours below refer to it.
        if (lastStation == -1 && !((MainActivity) activity).stationSelected) {
            lastStation = adapter.items.get(0);
            preferences.edit().putInt("LAST_STATION", lastStation).apply();
            AppUtils.playStation(activity, lastStation, false);
        }
        int index = stationIds.indexOf(lastStation);
        int newLastStationId;
        if (index == adapter.items.size() - 1) {
            newLastStationId = adapter.items.get(0); //last -> next = first
        } else {
            newLastStationId = adapter.items.get(index + 1); //get next
        }
        preferences.edit().putInt("NEXT_STATION", newLastStationId).apply();

        if (index == 0 || index == -1) {
            newLastStationId = adapter.items.get(adapter.items.size() - 1); //current = first -> prev = last
        } else {
            newLastStationId = adapter.items.get(index - 1); //get previous
        }
        preferences.edit().putInt("PREV_STATION", newLastStationId).apply();

        return index;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        ((AppDatabase_Impl) AppDatabase.getDatabase(getContext()).getStationDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"stations_table"}, new DatabaseQuery(25)).removeObservers(this);
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().removeObservers(this);
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        preferenceListener = null;
        // recyclerView is null if no view was ever built; otherwise its scroll listeners are
        // removed so none outlive the fragment.
        RecyclerView scrollListeners = recyclerView;
        if (scrollListeners != null) {
            scrollListeners.clearOnScrollListeners();
        }
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The scroller's view provider is set on every resume rather than once in onCreateView.
        fastScroller.setViewProvider(new DefaultScrollerViewProvider());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a non-empty query is saved; onCreateView reads it back from the saved bundle.
        if (stationsQuery != null && !stationsQuery.isEmpty()) {
            outState.putString("STATIONS_QUERY", stationsQuery);
        }
        if (layoutManager != null) {
            outState.putParcelable("STATIONS_RECYCLER_VIEW_LAYOUT_MANAGER", layoutManager.onSaveInstanceState());
        }
    }
}
