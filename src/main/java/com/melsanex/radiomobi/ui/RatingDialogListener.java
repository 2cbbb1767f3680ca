/*
 * Handles a click on the rating dialog: it records that the user is not to be asked again, then
 * acts on the stars chosen. High ratings open the app's store listing. Lower ratings show a long
 * snackbar that thanks the user and offers a feedback action carrying the rating.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.TextView;

import util.compat.CompatHelpers;
import app.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public final class RatingDialogListener implements DialogInterface.OnClickListener {

    public final RatingDialog owner;
    public final RatingBar ratingBar;

    public final SharedPreferences preferences;

    public RatingDialogListener(RatingDialog ratingDialog, RatingBar ratingBar, SharedPreferences sharedPreferences) {
        this.owner = ratingDialog;
        this.ratingBar = ratingBar;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RatingDialog ratingDialog = this.owner;
        float rating = this.ratingBar.getRating();
        // Written before branching, so DONT_ASK is set whatever the rating and whichever path
        // follows.
        this.preferences.edit().putBoolean("DONT_ASK", true).apply();
        // Only ratings above 3 go to the store: 3.5 and 4 do, while 3 and below get the snackbar.
        if (rating > 3.0d) {
            try {
                ratingDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ratingDialog.activity.getPackageName())));
                return;
            } catch (ActivityNotFoundException e) {
                ratingDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ratingDialog.activity.getPackageName())));
                return;
            }
        }
        // 10000 is a custom duration in milliseconds, ten seconds.
        Snackbar snackbar = Snackbar.make(ratingDialog.activity.findViewById(ratingDialog.containerResId), ratingDialog.getString(R.string.rating_thanks) + "\n" + ratingDialog.getString(R.string.rating_feedback), 10000);
        snackbar.setAction(ratingDialog.getString(R.string.send_feedback), new ValueClickListener(ratingDialog, rating));
        CompatHelpers.styleSnackbarView(ratingDialog.activity, snackbar);
        snackbar.setBackgroundTint(AppUtils.resolveThemeAttribute(ratingDialog.activity, R.attr.colorSnackbarBackground));
        snackbar.setBehavior(new SnackbarBehavior());
        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setMaxLines(5);
        snackbar.show();
    }
}
