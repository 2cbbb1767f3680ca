/*
 * Sends a feedback email whose body carries the chosen rating value.
 */
package com.melsanex.radiomobi.ui;

import android.view.View;

import app.util.AppUtils;

import com.melsanex.radiomobi.R;

public final class ValueClickListener implements
        View.OnClickListener {

    public final RatingDialog owner;
    public final float value;

    public ValueClickListener(RatingDialog owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        String body;
        // For a value of 4 the body is "- ", then the email_rating string, then ": 4.0", since a
        // float prints with a decimal.
        body = "- " + owner.activity.getString(R.string.email_rating) + ": " + value;
        AppUtils.sendFeedbackEmail(owner.activity, body);
    }
}
