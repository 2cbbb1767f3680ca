package callback;

import android.util.Pair;

import com.melsanex.radiomobi.ui.ListSheetFragment;
import com.melsanex.radiomobi.ui.MediaControllerCallback;
import com.melsanex.radiomobi.ui.StationItemViewHolder;
import com.melsanex.radiomobi.R;

import app.db.dao.Station;
import app.dbtask.BooleanConsumer;
import app.dbtask.PairCallback;

/**
 * Result holder of a RadioTask. Kind 13 only carries the discover fragment (RadioTask 14 reads it),
 * 12 shows the favourite state of a discover card, 11 hands a newly playing station to the
 * now-playing sheet.
 */
public class FragmentHolder implements BooleanConsumer, PairCallback {
    public final Object fragment;
    public final int kind;

    public FragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFlag(Boolean favorite) {
        ((StationItemViewHolder) fragment).favoriteButton.setImageResource(favorite != null && favorite ? R.drawable.ic_favorites_fill : R.drawable.ic_favorites);
    }

    @Override
    public void onPair(Pair pair) {
        ListSheetFragment sheet = (ListSheetFragment) ((MediaControllerCallback) fragment).target;
        Station station = (Station) pair.first;
        if (station != null) {
            sheet.stationHomepage = station.getHomepage();
            sheet.stationTags = station.getTags();
            sheet.stationBitrate = station.getBitrate();
        }
        sheet.skipPreviousButton.setImageResource(pair.second != null && (Boolean) pair.second ? R.drawable.ic_song_favorite : R.drawable.ic_song_favorite_border);
    }
}
