/*
 * Shows the song favourites in a RecyclerView whose look depends on cardType, read from the
 * "CARD_TYPE" argument in onCreate. onCreateView subscribes a ListChangeObserver to the favourites
 * LiveData from AppDatabase. For cardType 0 it then inflates card_history and scrolls
 * horizontally. For any other value it inflates card_history_horizontal as a vertical list with a
 * divider, a fast scroller and two click listeners. The adapter and its EpisodesReloader are built
 * once and reused when the view is recreated, while each new view gets a fresh favourites list and
 * a fresh ItemTouchHelper. onDetach calls removeObservers on the same LiveData.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.touch.TouchCallback;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.R;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {
    public ImageButton backButton;
    /**
     * Stays -1 when the fragment has no arguments, and -1 takes every non-zero branch, so it
     * behaves like the vertical list.
     */
    public int cardType = -1;
    public FragmentManager fragmentManager;
    public FavoritesListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced by a new empty list on every onCreateView and handed to the adapter as its items.
     */
    public List favorites;
    public AppCompatActivity host;
    public EpisodesReloader listener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        FastScroller fastScroller;
        this.favorites = new ArrayList();
        AppDatabase.getDatabase(getContext()).getSongFavoritesDao().getLiveData().observe(getViewLifecycleOwner(), new ListChangeObserver(2, this));
        AppUtils.dismissDialog(this.host, "DIALOG");
        if (this.cardType == 0) {
            inflate = layoutInflater.inflate(R.layout.card_history, viewGroup, false);
            fastScroller = null;
        } else {
            inflate = layoutInflater.inflate(R.layout.card_history_horizontal, viewGroup, false);
            FastScroller listScroller = (FastScroller) inflate.findViewById(R.id.card_fast_scroller);
            ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.btnEmpty);
            this.backButton = imageButton;
            imageButton.setOnClickListener(new FavoritesClickListener(this, 0));
            ((TextView) inflate.findViewById(R.id.hint)).setText(getResources().getText(R.string.title_favorite_songs));
            fastScroller = listScroller;
        }
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.card_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        // This value is also passed to the adapter constructor below, so the adapter keeps the
        // cardType of the first view created while this fragment is attached.
        int i = this.cardType;
        if (i == 0) {
            this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), this.layoutManager.getOrientation()));
            ((ImageButton) inflate.findViewById(R.id.btn_info)).setOnClickListener(new FavoritesClickListener(this, 1));
        }
        recyclerView.setHasFixedSize(true);
        // Both objects survive view recreation because they are built only when null.
        if (this.listener == null) {
            this.listener = new EpisodesReloader(this);
        }
        if (this.adapter == null) {
            this.adapter = new FavoritesListAdapter(getContext(), i, this.listener);
        }
        // A new callback and helper are made for each view, and the helper is stored on the
        // adapter before being attached, so the adapter always holds the helper of the current
        // RecyclerView.
        TouchCallback dragCallback = new TouchCallback(this.adapter, 0);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        FavoritesListAdapter currentAdapter = this.adapter;
        currentAdapter.dragHelper = touchHelper;
        recyclerView.setAdapter(currentAdapter);
        touchHelper.attachToRecyclerView(recyclerView);
        FavoritesListAdapter listAdapter = this.adapter;
        listAdapter.items = this.favorites;
        // notifyDataSetChanged() runs only when the adapter is not flagged modified, and the flag is cleared
        // afterwards either way.
        if (!listAdapter.modified) {
            listAdapter.notifyDataSetChanged();
        }
        listAdapter.modified = false;
        // For cardType 0, fastScroller is already null because that layout's branch never looks
        // one up.
        if (!(this.cardType == 0 || fastScroller == null)) {
            fastScroller.setRecyclerView(recyclerView);
            fastScroller.setViewProvider(new DefaultScrollerViewProvider());
        }
        return inflate;
    }

    @Override
    public final void onAttach(Context context) {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
        this.host = hostActivity;
        // fragmentManager stays unset when getActivity() returns null.
        if (hostActivity != null) {
            this.fragmentManager = hostActivity.getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "CARD_TYPE" give the
            // horizontal card (0), while no arguments at all leave -1.
            this.cardType = arguments.getInt("CARD_TYPE");
        }
    }

    @Override
    public final void onDetach() {
        // The listener is cleared so the next onCreateView call builds a new one bound to this fragment.
        AppDatabase.getDatabase(getContext()).getSongFavoritesDao().getLiveData().removeObservers(this);
        this.listener = null;
        super.onDetach();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // layoutManager is set only in onCreateView, so nothing is saved before the view has been created.
        if (linearLayoutManager != null) {
            bundle.putParcelable("SONG_FAVORITES_RECYCLER_VIEW_LAYOUT_MANAGER", linearLayoutManager.onSaveInstanceState());
        }
    }
}
