/*
 * Shows the station history in a RecyclerView, either as a horizontal strip or as a vertical list
 * with dividers, a fast scroller and optional hint buttons, chosen from the CARD_TYPE argument.
 * onAttach stores the activity first; onCreateView then builds the list, observes the history
 * table and the favorites through FavoriteStatusObserver, and registers a PreferenceListener that
 * recolours cards when the last station changes. The FavoritesAdapter and ConfirmCallback live on
 * the fragment, so they can outlast a view. onDetach removes observers and the preference
 * listener.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseQuery;
import app.handler.ClickHandler;
import app.listener.LibrariesClickListener;
import app.task.ScrollListener;
import app.touch.TouchCallback;
import app.util.AppUtils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class HistoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Starts at -1, but onCreate always replaces it, with 1 when there are no arguments.
     */
    public int cardType = -1;
    public boolean hasCardTypeArg;
    public AppCompatActivity activity;
    public int selectedPosition;
    public ConfirmCallback confirmCallback;

    public SharedPreferences preferences;
    public PreferenceListener preferenceListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardType = 1;
        hasCardTypeArg = false;
        BaseBundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when arguments exist but hold no CARD_TYPE key, which selects
            // card_history and the horizontal orientation.
            cardType = args.getInt("CARD_TYPE");
            hasCardTypeArg = true;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        AppUtils.dismissDialog(activity, "DIALOG");

        View rootView;
        FastScroller fastScroller = null;
        // Three layouts: cardType 0 uses card_history with no fast scroller; other types use
        // card_history_horizontal with the hint and info buttons when arguments were given, or
        // card_main_horizontal otherwise.
        if (cardType == 0) {
            rootView = inflater.inflate(R.layout.card_history, container, false);
        } else {
            if (hasCardTypeArg) {
                rootView = inflater.inflate(R.layout.card_history_horizontal, container, false);

                final ImageButton btnHideInfo = rootView.findViewById(R.id.btnEmpty);
                btnHideInfo.setOnClickListener(new ClickHandler(this,3,btnHideInfo));
                TextView hint = rootView.findViewById(R.id.hint);
                hint.setText(getResources().getText(R.string.favorites_hint));

                ImageButton btnInfo = rootView.findViewById(R.id.btn_info);
                TooltipCompat.setTooltipText(btnInfo, getString(R.string.favorites_info));
                btnInfo.setOnClickListener(new LibrariesClickListener(this, 6));
            } else {
                rootView = inflater.inflate(R.layout.card_main_horizontal, container, false);
            }
            // Stays null for cardType 0, and findViewById returns null if the layout lacks the
            // view; the check before setRecyclerView covers both cases.
            fastScroller = rootView.findViewById(R.id.card_fast_scroller);
        }

        recyclerView = rootView.findViewById(R.id.card_list);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Only the vertical list gets a divider, drawn for the manager's orientation.
        if (cardType == 0) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else {
            DividerItemDecoration divider = new DividerItemDecoration(
                    recyclerView.getContext(), layoutManager.getOrientation());
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setHasFixedSize(true);

        List<Integer> idsList = new ArrayList<Integer>();

        ((AppDatabase_Impl) AppDatabase.getDatabase(getContext()).getHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"history_table"}, new DatabaseQuery(10))
                .observe(getViewLifecycleOwner(), new FavoriteStatusObserver(this, 0));

        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().observe(getViewLifecycleOwner(), new FavoriteStatusObserver(this, 1));

        // The callback and adapter are reused when they exist from an earlier view; onDetach() clears the
        // callback but not the adapter.
        if (confirmCallback == null) {
            confirmCallback = new ConfirmCallback(this);
        }

        if (adapter == null) {
            adapter = new FavoritesAdapter(getContext(), confirmCallback, cardType);
        }
        // The adapter keeps a reference to the helper; without arguments the callback is switched
        // off, so that list's touch callback does no work.
        TouchCallback callback = new TouchCallback(adapter, 1);
        ItemTouchHelper dragHelper = new ItemTouchHelper(callback);
        adapter.dragHelper = dragHelper;

        if (!hasCardTypeArg) {
            callback.enabled = false;
        }

        recyclerView.setAdapter(adapter);

        dragHelper.attachToRecyclerView(recyclerView);

        if (cardType != 0 && fastScroller != null) {
            fastScroller.setRecyclerView(recyclerView);
            fastScroller.setViewProvider(new DefaultScrollerViewProvider());
        }

        // onDetach() unregisters through preferences, so this assignment must have run first.
        preferences = AppUtils.getPreferences(activity);

        recyclerView.addOnScrollListener(new ScrollListener(this,2));

        preferenceListener = new PreferenceListener(0,this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        // Taken before super.onAttach; onCreateView passes it to dismissDialog and getPreferences,
        // so it must be set before any view is built.
        activity = (AppCompatActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        ((AppDatabase_Impl) AppDatabase.getDatabase(getContext()).getHistoryDao().database).getInvalidationTracker()
                .createLiveData(new String[]{"history_table"}, new DatabaseQuery(10)).removeObservers(this);
        AppDatabase.getDatabase(getContext()).getFavoritesDao().getFavoritesLiveData().removeObservers(this);
        confirmCallback = null;
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        preferenceListener = null;
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // layoutManager is null when no view has been built, so nothing is saved for it then.
        if (layoutManager != null) {
            outState.putParcelable("HISTORY_RECYCLER_VIEW_LAYOUT_MANAGER", layoutManager.onSaveInstanceState());
        }

        // Records under IS_CONFIRM_DIALOG_ACTIVE whether a fragment tagged DIALOG is currently
        // held by the activity's fragment manager.
        if (activity.getSupportFragmentManager().findFragmentByTag("DIALOG") != null) {
            outState.putBoolean("IS_CONFIRM_DIALOG_ACTIVE", true);
        } else {
            outState.putBoolean("IS_CONFIRM_DIALOG_ACTIVE", false);
        }
    }
}
