/*
 * Shows the song history from the database in a RecyclerView. Card type 0 gives a horizontal
 * strip; any other type gives a full list with divider, fast scroller, display toggle, clear
 * button and title. Each view observes two LiveData queries: history changes go to a
 * ListChangeObserver, and favorite changes go to a SongFavoriteStatusObserver that updates visible
 * heart icons. The StationAdapter and its HistoryUpdateListener are created only when missing, so
 * they outlive a rebuilt view. Row touch gestures go through an ItemTouchHelper built around a
 * TouchCallback.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;

import java.util.ArrayList;

import app.handler.ClickHandler;
import app.listener.LibrariesClickListener;
import app.touch.TouchCallback;
import app.util.AppUtils;

public class SongHistoryFragment extends Fragment {

    /**
     * Set from the CARD_TYPE argument; stays -1 with no arguments, which takes the full-list
     * layout like any non-zero value.
     */
    public int cardType;

    public StationAdapter adapter;
    public HistoryUpdateListener refreshListener;

    public AppCompatActivity activity;
    public FragmentManager fragmentManager;

    public LinearLayoutManager layoutManager;

    public SongHistoryFragment() {
        this.cardType = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing from an existing bundle, which selects the
            // horizontal layout.
            cardType = arguments.getInt("CARD_TYPE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {

        // Uses the activity cached in onAttach, which runs before onCreateView in the fragment
        // lifecycle.
        AppUtils.dismissDialog(activity, "DIALOG");

        View view = null;
        FastScroller fastScroller = null;

        if (cardType == 0) {
            view = inflater.inflate(R.layout.history_view_h, container, false);
        } else {
            view = inflater.inflate(R.layout.history_view, container, false);

            fastScroller = view.findViewById(R.id.fast_scroller);
            ImageButton displayModeButton = view.findViewById(R.id.displayToggleButton);
            // The display toggle exists only in the full layout, so it is wired only there; its
            // ClickHandler also receives the button itself.
            displayModeButton.setOnClickListener(new ClickHandler(this, 14, displayModeButton));
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // LinearLayoutManager is vertical by default; it is kept in a field so onSaveInstanceState
        // can save its scroll state.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        if (cardType == 0) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            // Dividers follow the manager's orientation, which is vertical in this branch.
            recyclerView.addItemDecoration(
                    new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation())
            );

            ImageButton clearButton = view.findViewById(R.id.removeHistoryButton);
            TooltipCompat.setTooltipText(clearButton, getString(R.string.button_remove_history));
            clearButton.setOnClickListener(new LibrariesClickListener(this, 10));
        }

        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);

        new ArrayList<>();

        // observe database changes
        AppDatabase.getDatabase(getContext()).getSongHistoryDao().getLiveData()
                .observe(getViewLifecycleOwner(), new ListChangeObserver(3, this));

        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed and a new pair is added on each onCreateView.
        AppDatabase.getDatabase(getContext()).getSongFavoritesDao().getLiveData()
                .observe(getViewLifecycleOwner(), new SongFavoriteStatusObserver(this, recyclerView));

        // Created once per fragment instance so the adapter built below gets the same listener;
        // onDetach clears the field.
        if (refreshListener == null) {
            refreshListener = new HistoryUpdateListener(this);
        }

        // Reusing an existing adapter keeps its stations list across view rebuilds; its card type
        // was fixed when it was created.
        if (adapter == null) {
            adapter = new StationAdapter(getContext(), cardType, refreshListener);
        }

        // TouchCallback is built with this adapter and code 1, and the helper attached below
        // routes row touch gestures to it.
        TouchCallback swipeCallback = new TouchCallback(adapter, 1);
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);

        recyclerView.setAdapter(adapter);
        helper.attachToRecyclerView(recyclerView);

        if (cardType != 0) {
            // The fast scroller is found only in the full layout, so it is null for card type 0.
            if (fastScroller != null) {
                fastScroller.setRecyclerView(recyclerView);
                fastScroller.setViewProvider(new DefaultScrollerViewProvider());
            }

            TextView titleLabelView = view.findViewById(R.id.title);
            titleLabelView.setText(getResources().getText(R.string.title_manage_history));
        }

        return view;
    }

    @Override
    public final void onDetach() {
        // Removes observers registered with this fragment as owner, then drops the refresh
        // listener, so a later onCreateView creates a new one.
        AppDatabase.getDatabase(getContext()).getSongHistoryDao().getLiveData().removeObservers(this);
        AppDatabase.getDatabase(getContext()).getSongFavoritesDao().getLiveData().removeObservers(this);
        refreshListener = null;
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Scroll state is saved only after a view has been created.
        if (layoutManager != null) {
            outState.putParcelable(
                    "HISTORY_RECYCLER_VIEW_LAYOUT_MANAGER",
                    layoutManager.onSaveInstanceState());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The activity and fragment manager are cached before super.onAttach; if getActivity
        // returns null, fragmentManager stays unset.
        activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        super.onAttach(context);
    }
}
