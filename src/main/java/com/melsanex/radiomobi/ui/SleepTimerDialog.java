/*
 * Builds the sleep-timer dialog, in which a number picker offers thirteen durations from 5 minutes
 * to 24 hours. The chosen duration, in milliseconds, is kept in selectedDurationMillis for the
 * button listeners. newInstance packs the message and button labels into arguments, and
 * onCreateDialog reads them back and wires the buttons. An optional countdown row appears when
 * countdownMillis is positive.
 */
package com.melsanex.radiomobi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.melsanex.radiomobi.R;

import app.util.AppUtils;

public class SleepTimerDialog extends AppCompatDialogFragment {

    public String message;
    public String title;
    /**
     * String resource ids for the dialog buttons. A neutral id of -1 means no neutral button is
     * added.
     */
    public int positiveButton, negativeButton, neutralButton;
    public long selectedDurationMillis;
    public MainCallbacks callback;
    public long countdownMillis;
    /**
     * Picker position used when the dialog is built. Index 0 maps to 5 minutes, which is 300000
     * ms.
     */
    public int selectedIndex = 0;
    public CountDownTimer countDownTimer;
    public static SleepTimerDialog newInstance(String message, int positiveButton, int neutralButton) {
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putString("TITLE", "");
        args.putInt("POSITIVE_BUTTON", positiveButton);
        // The negative button is always the cancel string, whatever the caller passes.
        args.putInt("NEGATIVE_BUTTON", R.string.cancelma);
        args.putInt("NEUTRAL_BUTTON", neutralButton);

        SleepTimerDialog fragment = new SleepTimerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDetach() {
        this.callback = null;
        // Cancelling here stops the countdown once the dialog is no longer attached.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("MESSAGE");
            title = arguments.getString("TITLE");
            positiveButton = arguments.getInt("POSITIVE_BUTTON");
            negativeButton = arguments.getInt("NEGATIVE_BUTTON");
            neutralButton = arguments.getInt("NEUTRAL_BUTTON");
        }

        Activity activity = getActivity();
        SharedPreferences prefs = AppUtils.getPreferences(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.sleep_timer_dialog, null);
        TextView tv = dialogLayout.findViewById(R.id.dialog_message);
        TextView tvCounter = dialogLayout.findViewById(R.id.onsave_countdown);
        LinearLayout onsaveContainer = dialogLayout.findViewById(R.id.onsave_container);
        NumberPicker spinner = dialogLayout.findViewById(R.id.spinner_sleep_timer);

        tv.setText(message);

        // The countdown row stays hidden unless a positive countdown has been set on the fragment
        // before the dialog is created.
        if (countdownMillis > 0) {
            onsaveContainer.setVisibility(View.VISIBLE);
            countDownTimer = new ConsentTimer(countdownMillis,  tvCounter, onsaveContainer).start();
        }

        String[] values = new String[]{  "5 " +  getString(R.string.minutes), "10 " +  getString(R.string.minutes), "15 " +  getString(R.string.minutes), "30 " +  getString(R.string.minutes), "45 " +  getString(R.string.minutes) ,
                "1 " +  getString(R.string.hour), "1.5 " +  getString(R.string.hours), "2 " +  getString(R.string.hours), "4 " +  getString(R.string.hours), "8 " +  getString(R.string.hours), "12 " +  getString(R.string.hours), "16 " +  getString(R.string.hours), "24 " +  getString(R.string.hours)};
        // Millisecond durations, index-aligned with the labels above. Each product fits in an int,
        // the largest being 24 * 60 * 60 * 1000 = 86400000, and 1.5 hours is computed in float as
        // 5400000 before the cast.
        long[] values2 = new long[]{5 * 60 * 1000, 10 * 60 * 1000, 15 * 60 * 1000, 30 * 60 * 1000, 45 * 60 * 1000,
                60 * 60 * 1000,
                (long)(1.5f * 60 * 60 * 1000), 2 * 60 * 60 * 1000, 4 * 60 * 60 * 1000, 8 * 60 * 60 * 1000, 12 * 60 * 60 * 1000, 16 * 60 * 60 * 1000, 24 * 60 * 60 * 1000};

        spinner.setMinValue(0);
        // Twelve is the last index of the thirteen-entry arrays, so every picker position maps to
        // both a label and a duration.
        spinner.setMaxValue(12);
        spinner.setDisplayedValues(values);
        spinner.setValue(selectedIndex);

        // Seeds the duration for the starting index, so confirming without moving the picker still
        // has a value. Later changes go to SleepTimerValueListener, which receives the same
        // duration table.
        selectedDurationMillis = values2[selectedIndex];

        spinner.setWrapSelectorWheel(true);
        spinner.setOnValueChangedListener(new SleepTimerValueListener(this, values2));
        builder.setView(dialogLayout);

        // Without a neutral button, the confirm and cancel listeners get mode 0. With one, they
        // get mode 1, and a third listener with mode 2 handles the neutral button.
        if (neutralButton == -1) {
            builder.setTitle(title)
                    .setPositiveButton(positiveButton, new SleepTimerConfirmListener(this, prefs, 0))
                    .setNegativeButton(negativeButton, new SleepTimerDialogListener(this, 0));

        } else {
            AlertDialog.Builder buttonsBuilder = builder.setTitle(title)
                    .setPositiveButton(positiveButton, new SleepTimerConfirmListener(this, prefs, 1))
                    .setNegativeButton(negativeButton, new SleepTimerDialogListener(this, 1));
            SleepTimerDialogListener neutralListener = new SleepTimerDialogListener(this, 2);
            buttonsBuilder.setNeutralButton(neutralButton, neutralListener);
        }

        return builder.create();
    }
}
