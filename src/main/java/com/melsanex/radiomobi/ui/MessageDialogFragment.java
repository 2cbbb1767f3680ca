/*
 * Shows a titled message in a dialog with one button that does nothing beyond closing. newInstance
 * puts the message, title and button label into the arguments bundle. onCreateDialog reads them
 * back into fields and builds an AlertDialog from a custom layout. Because the values live in the
 * arguments, the dialog can be rebuilt with them after the fragment is recreated.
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

public class MessageDialogFragment extends AppCompatDialogFragment {

    public String message;
    public String title;
    public int positiveButtonRes;

    /**
     * Every dialog made here uses R.string.ok as its button label. A null message or title is
     * stored as null.
     */
    public static MessageDialogFragment newInstance(String message,
                                                    String title) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("MESSAGE",message);
        arguments.putString("TITLE",title);
        arguments.putInt("POSITIVE_BUTTON",R.string.ok);
        messageDialogFragment.setArguments(arguments);
        return(messageDialogFragment);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments, the message and title stay null and the button resource stays 0.
        if(arguments!=null) {
            message = arguments.getString("MESSAGE");
            title = arguments.getString("TITLE");
            positiveButtonRes = arguments.getInt("POSITIVE_BUTTON");
        }
        Activity activity = getActivity();
        // If the fragment is not attached to an activity, the base class's dialog is returned,
        // without the message or button.
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A null parent is used because the dialog supplies its own container once setView is
            // called.
            final View view = activity.getLayoutInflater().inflate(R.layout.fragment_dialog, null);
            TextView messageText = view.findViewById(R.id.messageText);
            messageText.setText(message);
            // The button handler does nothing, and AlertDialog closes itself when the button is
            // pressed.
            builder.setView(view).setTitle(title).setPositiveButton(positiveButtonRes, new NoOpDialogClickListener());
            return builder.create();
        }
        return super.onCreateDialog(savedInstanceState);
    }

}
