/*
 * Shows the favorite stations in a RecyclerView whose layout depends on the CARD_TYPE argument and
 * on whether any arguments were given. onAttach stores the activity and onCreate picks the card
 * type. onCreateView builds the list, registers a favorites LiveData observer and a preference
 * listener, and hands a fresh item list to an adapter that is reused across views. onDetach undoes
 * these registrations, and onSaveInstanceState keeps the scroll position. findPositionById maps a
 * station id to a row index in the adapter.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.R;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

import app.listener.LibrariesClickListener;
import app.touch.TouchCallback;
import app.handler.ClickHandler;
import app.db.dao.FavoriteStation;
import app.task.ScrollListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FavoriteStationsFragment
 *
 * Description:
 * Fragment responsible for displaying and managing the user's favorite stations.
 */
public class FavoriteStationsFragment extends Fragment {
    public int savedPosition;
    /**
     * True only when arguments were supplied. It selects the layout with the empty and info
     * buttons, and it keeps drag on long press enabled.
     */
    public boolean hasArguments;
    public LinearLayoutManager layoutManager;
    public FavoritesListAdapter adapter;
    public List items;
    public AppCompatActivity activity;
    /**
     * Holds -1 until onCreate runs. A value of 0 gives a horizontal list without a fast scroller,
     * and any other value gives a vertical list with dividers.
     */
    public int cardType = -1;
    public SharedPreferences prefs;
    public LastStationListener prefsListener;
    /**
     * Created lazily in onCreateView and cleared in onDetach, so a reattached fragment gets a new
     * one.
     */
    public FavoritesReloader reloadListener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // cardType defaults to 1. When getArguments() is present, CARD_TYPE replaces it, and a missing key
        // yields 0 from Bundle.getInt.
        this.cardType = 1;
        this.hasArguments = false;
        if (getArguments() != null) {
            this.cardType = getArguments().getInt("CARD_TYPE");
            this.hasArguments = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view;
        FastScroller scroller = null;
        // Each view creation starts with a new empty list, which is given to the adapter further
        // down.
        this.items = new ArrayList<>();
        this.prefs = AppUtils.getPreferences(this.activity);
        // The observer is tied to the view lifecycle owner, so it stops receiving updates once
        // this view is destroyed.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().observe(getViewLifecycleOwner(), new ListChangeObserver(0, this));
        // Any dialog shown under the tag "DIALOG" is dismissed when the list view is built.
        AppUtils.dismissDialog(this.activity, "DIALOG");
        if (this.cardType == 0) {
            view = inflater.inflate(R.layout.card_history, parent, false);
        } else {
            // With arguments, the fragment uses the layout that has an empty-list button and an
            // info button with the remove-favorites tooltip. Without them, it uses the plain main
            // card.
            if (hasArguments) {
                view = inflater.inflate(R.layout.card_history_horizontal, parent, false);
                View closeButton = view.findViewById(R.id.btnEmpty);
                closeButton.setOnClickListener(new ClickHandler(this, 2, closeButton));
                ((TextView) view.findViewById(R.id.hint)).setText(getResources().getText(R.string.title_favorite_stations));
                View backButton = view.findViewById(R.id.btn_info);
                TooltipCompat.setTooltipText(backButton, getString(R.string.button_remove_favorites));
                backButton.setOnClickListener(new LibrariesClickListener(this, 5));
            } else {
                view = inflater.inflate(R.layout.card_main_horizontal, parent, false);
            }
            // Only nonzero card types look up the fast scroller, so scroller stays null for type
            // 0.
            scroller = view.findViewById(R.id.card_fast_scroller);
        }
        RecyclerView recycler = view.findViewById(R.id.card_list);
        // The layout manager is kept in a field because onSaveInstanceState reads its state.
        recycler.setLayoutManager(this.layoutManager = new LinearLayoutManager(getContext()));
        if (this.cardType == 0) {
            this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), this.layoutManager.getOrientation()));
        }
        recycler.setHasFixedSize(true);
        if (this.reloadListener == null) {
            this.reloadListener = new FavoritesReloader(this);
        }
        // The adapter survives view recreation. Only its item list and drag helper are replaced
        // below.
        if (this.adapter == null) {
            this.adapter = new FavoritesListAdapter(getContext(), this.reloadListener, this.cardType);
        }
        TouchCallback callback = new TouchCallback(this.adapter, 0);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        FavoritesListAdapter currentAdapter = this.adapter;
        // The adapter keeps the ItemTouchHelper so it can start drags itself.
        currentAdapter.dragHelper = helper;
        if (!this.hasArguments) {
            callback.longPressEnabled = false;
        }
        recycler.setAdapter(currentAdapter);
        helper.attachToRecyclerView(recycler);
        FavoritesListAdapter listAdapter = this.adapter;
        listAdapter.items = this.items;
        // modified skips notifyDataSetChanged() for a single pass and is cleared either way.
        if (!listAdapter.modified) {
            listAdapter.notifyDataSetChanged();
        }
        listAdapter.modified = false;
        if (this.cardType != 0 && scroller != null) {
            scroller.setRecyclerView(recycler);
            scroller.setViewProvider(new DefaultScrollerViewProvider());
        }
        // Scroll events go to a ScrollListener built with this fragment and kind 1.
        recycler.addOnScrollListener(new ScrollListener(this, 1));
        // A new preference listener is registered on every view creation. onDetach() unregisters it and
        // nulls the field.
        this.prefsListener = new LastStationListener(this, recycler);
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefsListener);
        return view;
    }

    /**
     * Finds the first entry in list whose stationId equals id and returns that entry's index in
     * the adapter's items, not its index in list. It returns -1 for a null or empty list, for no
     * match, or when the match is absent from the adapter items. For example, with list [A(id 7),
     * B(id 9)], id 9 and adapter items [B, A], the result is 0. Every element of list must be a
     * FavoriteStation.
     */
    public final int findPositionById(int id, List list) {
        int i = -1;
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    FavoriteStation favorite = (FavoriteStation) iterator.next();
                    if (id == favorite.stationId) {
                        // indexOf matches through equals on the adapter's item list.
                        i = this.adapter.items.indexOf(favorite);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return i;
    }

    @Override
    public final void onAttach(Context context) {
        // activity is set before super.onAttach, so it is available by the time onCreateView reads it.
        this.activity = (AppCompatActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        // onDetach relies on onCreateView having already set prefs and prefsListener.
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().removeObservers(this);
        this.reloadListener = null;
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
        this.prefsListener = null;
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager != null) {
            // Scroll state is saved only once onCreateView has created a layout manager.
            bundle.putParcelable("FAVORITES_RECYCLER_VIEW_LAYOUT_MANAGER", linearLayoutManager.onSaveInstanceState());
        }
    }
}
