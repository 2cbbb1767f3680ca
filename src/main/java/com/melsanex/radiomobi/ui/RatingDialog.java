/*
 * A star-rating dialog whose settings travel in the fragment arguments. newInstance writes a
 * title, three button label ids and a container id, and onCreateDialog reads them back into
 * fields. It then builds an AlertDialog around the rating_layout view. The button listeners share
 * the app preferences, and the stored RATING_DIALOG_COUNT decides whether a negative button is
 * added.
 */
package com.melsanex.radiomobi.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.melsanex.radiomobi.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class RatingDialog extends AppCompatDialogFragment {
    public AppCompatActivity activity;

    public int positiveButtonId;
    public int negativeButtonId;
    public int neutralButtonId;
    public int containerResId;

    public String title;

    /**
     * MESSAGE is always stored as an empty string.
     */
    public static RatingDialog newInstance(int containerResId, String title) {
        RatingDialog frag = new RatingDialog();
        Bundle args = new Bundle();
        args.putString("MESSAGE", "");
        args.putString("TITLE", title);
        args.putInt("POSITIVE_BUTTON", R.string.IDS_RATE_NOW);
        args.putInt("NEGATIVE_BUTTON", R.string.dismiss_button);
        args.putInt("NEUTRAL_BUTTON", R.string.remind_button);
        args.putInt("CONTAINER_RESID", containerResId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, the fields keep their defaults: a null title and 0 for each id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("MESSAGE");
            title = arguments.getString("TITLE");
            positiveButtonId = arguments.getInt("POSITIVE_BUTTON");
            negativeButtonId = arguments.getInt("NEGATIVE_BUTTON");
            neutralButtonId = arguments.getInt("NEUTRAL_BUTTON");
            containerResId = arguments.getInt("CONTAINER_RESID");
        }

        // When getActivity returns null, no custom dialog is built and the superclass dialog is
        // returned instead.
        activity = (AppCompatActivity) getActivity();
        SharedPreferences preferences = AppUtils.getPreferences(activity);

        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // This is 0 when the key is missing; the same value is passed to the remind listener
            // and gates the negative button.
            int ratingDialogCount = preferences.getInt("RATING_DIALOG_COUNT", 0);

            View view = activity.getLayoutInflater().inflate(R.layout.rating_layout, null);
            RatingBar ratingBar = view.findViewById(R.id.rating);
            // The bar starts at five stars whenever the dialog is created.
            ratingBar.setRating(5);

            //Rating Dialog
            builder.setView(view)
                    .setTitle(title)
                    .setPositiveButton(positiveButtonId,
                            new RatingDialogListener(this, ratingBar, preferences));

            // The neutral button is the remind button.
            RatingRemindListener neutralListener = new RatingRemindListener(preferences, ratingDialogCount);
            builder.setNeutralButton(neutralButtonId, neutralListener);

            // The dismiss button appears only from a count of 3 up; counts 0 to 2 show just the
            // rate and remind buttons.
            if (ratingDialogCount >= 3) {
                builder.setNegativeButton(negativeButtonId, new DialogButtonListener(preferences, 3));
            }

            return builder.create();
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
