/*
 * Shows a grid of stations in an AutoFitRecyclerView backed by a StationListAdapter, and reacts to
 * favorites changes, preference changes and scrolling through helper objects. onAttach stores the
 * activity first, and onCreateView then uses it to read preferences. The preference listener
 * registered in onCreateView is unregistered in onDestroyView. loadStations asks a RadioTask for a
 * batch of stations sized to the grid's column count.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.ui.customviews.AutoFitRecyclerView;
import com.melsanex.radiomobi.R;

import callback.FragmentHolder;
import actions.ActionRunnable;
import app.task.ScrollListener;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class StationsFragment extends Fragment {

    public AutoFitRecyclerView recyclerView;

    public SharedPreferences preferences;

    public int position;

    public AppCompatActivity activity;

    public StationListAdapter adapter;

    public PreferenceListener preferenceListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().observe(getViewLifecycleOwner(), new ListChangeObserver(1, this));
        View viewInflate = inflater.inflate(R.layout.stations_grid_layout, container, false);
        this.recyclerView = viewInflate.findViewById(R.id.stations_grid);
        this.recyclerView.setHasFixedSize(true);
        StationListAdapter stationListAdapter = new StationListAdapter(getContext(), new ServiceCallback(this));
        this.adapter = stationListAdapter;
        this.recyclerView.setAdapter(stationListAdapter);
        AutoFitRecyclerView autoFitRecyclerView = this.recyclerView;
        autoFitRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                new PreDrawRunnable(autoFitRecyclerView, new ActionRunnable(this, 12), 1));
        // activity is set in onAttach, which runs before onCreateView, so it is available here.
        this.preferences = AppUtils.getPreferences(this.activity);
        this.recyclerView.addOnScrollListener(new ScrollListener(this, 3));
        this.preferenceListener = new PreferenceListener(1, this);
        this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        return viewInflate;
    }

    @Override
    public final void onDestroyView() {
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().removeObservers(this);
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void loadStations(String query, String filter) {
        try {
            // Stays 1 when the grid has no layout manager.
            int itemCount = 1;
            AutoFitRecyclerView.CenteredGridLayoutManager centeredGridLayoutManager = (AutoFitRecyclerView.CenteredGridLayoutManager) this.recyclerView.getLayoutManager();
            if (centeredGridLayoutManager != null) {
                centeredGridLayoutManager.scrollEnabled = false;
                centeredGridLayoutManager.autoScroll = false;
                // load two rows worth of stations
                itemCount = centeredGridLayoutManager.spanCount * 2;
            }
            // With spanCount 3 the request asks for 6 stations, sent with the query and filter to
            // a RadioTask that reports to a FragmentHolder.
            new RadioTask(new FragmentHolder(this, 13), 14).execute(getContext(), Integer.valueOf(itemCount), query, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (AppCompatActivity) getActivity();
    }
}
