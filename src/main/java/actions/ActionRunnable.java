package actions;

import android.view.View;
import android.view.ViewGroup;

import com.melsanex.radiomobi.ui.ListSheetFragment;
import com.melsanex.radiomobi.ui.StationsFragment;

/**
 * Runs once after layout, when sizes are known: kind 11 makes the now-playing cover card square,
 * kind 12 loads the discover card for the saved filters once its span count is known.
 */
public class ActionRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            View card = ((ListSheetFragment) owner).coverCard;
            ViewGroup.LayoutParams params = card.getLayoutParams();
            if (card.getWidth() > 0) {
                params.height = card.getWidth();
                card.setLayoutParams(params);
            }
        } else {
            StationsFragment fragment = (StationsFragment) owner;
            fragment.loadStations(fragment.preferences.getString("COUNTRY_FILTER", "").toLowerCase(), fragment.preferences.getString("TAG_FILTER", ""));
        }
    }
}
