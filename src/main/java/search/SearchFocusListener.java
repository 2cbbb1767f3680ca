package search;

import android.view.View;

import com.melsanex.radiomobi.ui.MainActivity;

/**
 * Focus of the toolbar search field: while it has focus the player bar and its spacer are hidden;
 * when focus leaves, the keyboard goes and they come back.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;
    public final int kind;

    public SearchFocusListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.rootView.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
        } else {
            activity.hideKeyboard();
        }
    }
}
