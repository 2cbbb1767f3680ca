/*
 * Routes one click to an action chosen by kind, casting owner to the type that kind expects. Kinds
 * 5, 6 and the default branch all go through confirm, which shows one confirmation dialog and
 * hands the owner's ToggleListener to it. Kind 9 reads the tapped card's adapter position and
 * hands that row's record to FavoriteTask. The other kinds act on owner directly. An owner whose
 * type does not match its kind fails with a ClassCastException only when the click happens.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.ui.FavoriteStationsFragment;
import com.melsanex.radiomobi.ui.HistoryFragment;
import com.melsanex.radiomobi.ui.SongHistoryFragment;
import com.melsanex.radiomobi.ui.LibrariesFragment;
import com.melsanex.radiomobi.ui.ConfirmDialogFragment;
import com.melsanex.radiomobi.ui.HistoryCardViewHolder;
import com.melsanex.radiomobi.ui.ToggleListener;

import app.db.dao.HistoryRecord;
import app.dbtask.FavoriteTask;

/**
 * Click listener of several screens; kind picks the owner's type and the action. Kinds 5, 6 and 10
 * ask before clearing favourite stations, station history or song history; 7 closes the licences
 * screen; 8 dismisses a snackbar; 9 toggles the song favourite of a song-history card.
 */
public class LibrariesClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public LibrariesClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Each branch returns right after its action, so exactly one action runs per click.
        switch (kind) {
            case 5:
                FavoriteStationsFragment favorites = (FavoriteStationsFragment) owner;
                confirm(favorites.activity, R.string.clear_favorites_message, favorites.getString(R.string.title_favorite_stations), favorites.reloadListener);
                return;
            case 6:
                HistoryFragment history = (HistoryFragment) owner;
                confirm(history.activity, R.string.clear_history_message, history.getString(R.string.favorites_hint), history.confirmCallback);
                return;
            case 7:
                ((LibrariesFragment) owner).activity.onBackPressed();
                return;
            case 8:
                ((Snackbar) owner).dismiss();
                return;
            case 9:
                HistoryCardViewHolder holder = (HistoryCardViewHolder) owner;
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while the holder is not bound to a row, for example
                // just after it was removed; that case is skipped because get(-1) on the adapter's
                // list would throw.
                if (position >= 0) {
                    // The record is taken from the adapter's stations list at the current
                    // position, so it is the row the card shows at click time.
                    new FavoriteTask(holder.adapter.context, (HistoryRecord) holder.adapter.stations.get(position), 1).execute();
                }
                return;
            default:
                // Kind 10 and any kind without its own case land here.
                SongHistoryFragment songs = (SongHistoryFragment) owner;
                confirm(songs.activity, R.string.clear_song_history_message, songs.getString(R.string.title_manage_history), songs.refreshListener);
        }
    }

    /** Shows the yes/no dialog as "DIALOG" unless one is already there; yes reaches listener.onToggled(true). */
    public static void confirm(AppCompatActivity activity, int message, String title, ToggleListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The lookup by tag stops a second dialog from stacking on repeated taps. The isStateSaved
        // check skips the dialog after the activity saved its state, when showing a fragment would
        // throw IllegalStateException.
        if (manager.findFragmentByTag("DIALOG") == null && !manager.isStateSaved()) {
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.clear_confirm_yes, R.string.clear_confirm_no, activity.getString(message), title);
            // The listener is set on the new dialog instance as a field, after newInstance has
            // built it.
            dialog.listener = listener;
            dialog.show(manager, "DIALOG");
        }
    }
}
