/*
 * Counts clicks on a rating dialog button by storing count + 1 under RATING_DIALOG_COUNT.
 */
package com.melsanex.radiomobi.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatingRemindListener implements
        DialogInterface.OnClickListener {

    public final SharedPreferences preferences;
    public final int count;

    public RatingRemindListener(SharedPreferences preferences, int count) {
        this.preferences = preferences;
        this.count = count;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        preferences.edit().putInt("RATING_DIALOG_COUNT", count + 1).apply();
        // At 3 or more the counter restarts: count 3 writes 4 and then 0, and the later apply
        // wins; DONT_ASK is also set to false.
        if (count >= 3) {
            preferences.edit().putInt("RATING_DIALOG_COUNT", 0).apply();
            preferences.edit().putBoolean("DONT_ASK", false).apply();
        }
    }
}
