/*
 * Builds a confirmation dialog from values passed through its argument bundle. newInstance packs a
 * message, a title and button labels, and onCreateDialog reads them back into fields. It then
 * builds an AlertDialog around a custom message layout, giving each button a DialogButtonListener
 * tagged 0, 1 or 2 for positive, negative and neutral.
 */
package com.melsanex.radiomobi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.melsanex.radiomobi.R;

public class ConfirmDialogFragment extends AppCompatDialogFragment {
    public String message;
    public String title;

    /**
     * Button labels are string resource ids, as the int overloads of AlertDialog.Builder's button
     * setters expect.
     */
    public int positiveButton;
    public int negativeButton;
    public int neutralButton;

    public static ConfirmDialogFragment newInstance(
            int positiveButton, int negativeButton, String message, String title) {

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putString("MESSAGE", message);
        arguments.putString("TITLE", title);
        arguments.putInt("POSITIVE_BUTTON", positiveButton);
        arguments.putInt("NEGATIVE_BUTTON", negativeButton);
        // newInstance always stores 0 here, so dialogs made through it show no neutral button.
        arguments.putInt("NEUTRAL_BUTTON", 0);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onDetach() {
        // Cleared before super.onDetach, so the detached fragment keeps no reference to its former
        // callback.
        listener = null;
        super.onDetach();
    }

    public ToggleListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are the only source of these values, so they survive fragment recreation; with
        // no arguments the fields keep their defaults of null and 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("MESSAGE");
            title = arguments.getString("TITLE");
            positiveButton = arguments.getInt("POSITIVE_BUTTON");
            negativeButton = arguments.getInt("NEGATIVE_BUTTON");
            neutralButton = arguments.getInt("NEUTRAL_BUTTON");
        }

        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // A null root inflates without parent layout params, which suits a view handed to
            // setView.
            View view = activity.getLayoutInflater().inflate(R.layout.fragment_message_dialog, null);
            TextView messageTextView = view.findViewById(R.id.messageTextView);
            messageTextView.setText(message);

            builder.setView(view).setTitle(title)
                    .setPositiveButton(positiveButton, new DialogButtonListener(this, 0))
                    .setNegativeButton(negativeButton, new DialogButtonListener(this, 1));

            // A neutral label of 0 means no neutral button.
            if (neutralButton != 0) {
                DialogButtonListener neutralListener = new DialogButtonListener(this, 2);
                builder.setNeutralButton(neutralButton, neutralListener);
            }

            return builder.create();
        }

        // With no attached activity there is no context for the builder, so the base dialog is
        // returned.
        return super.onCreateDialog(savedInstanceState);
    }
}
