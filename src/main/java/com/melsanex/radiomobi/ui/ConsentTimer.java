/*
 * A CountDownTimer with two modes, chosen by which constructor is used; kind picks the branch in
 * both callbacks. Kind 0, built from a HomeFragment, waits five seconds and then, unless the
 * activity is finishing, ends in one of three ways: it posts an h0.j carrying an
 * EmptySheetCallback and a code from 1 to 4 to h4.v_2.a, it shows the form held by formManager, or
 * it queues a retry task through consentCache. Kind 1 writes the remaining time into a TextView
 * once a second and hides a LinearLayout when the countdown ends.
 */
package com.melsanex.radiomobi.ui;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Pd;
import androidx.appcompat.app.AppCompatActivity;

public final class ConsentTimer extends CountDownTimer {
    /**
     * 0 comes from the HomeFragment constructor and 1 from the other constructor.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds the HomeFragment for kind 0 and the LinearLayout for kind 1; each branch casts it back
     * to the type its kind stored.
     */
    public final Object container;

    public ConsentTimer(HomeFragment fragment, e6.f_2 runnable) {
        // Kind 0's onTick is empty, so the only effect of this 5000 ms timer is its finish.
        super(5000, 5000);
        this.kind = 0;
        this.container = fragment;
        this.target = runnable;
    }

    public ConsentTimer(long millisInFuture, TextView duration, LinearLayout coverImage) {
        // One-second steps let onTick redraw the countdown; a 90000 ms timer starts the text at
        // 01:30.
        super(millisInFuture, 1000);
        this.kind = 1;
        this.target = duration;
        this.container = coverImage;
    }

    private final void onTickStep(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.container;
                // Nothing runs when the activity from requireActivity() is finishing.
                if (!fragment.requireActivity().isFinishing()) {
                    AppCompatActivity activity = fragment.hostActivity;
                    EmptySheetCallback emptySheetCallback = new EmptySheetCallback();

                    h4.j formManager = (h4.j) ((consent.messaging.I_2) h4.b_2.e(activity).H).a();
                    h4.v_2.a();
                    consent.messaging.M consentCache = (consent.messaging.M) ((consent.messaging.I_2) h4.b_2.e(activity).J).a();

                    // A null consentCache posts outcome 1 and ends the method.
                    if (consentCache == null) {
                        h4.v_2.a.post(new h0.j(emptySheetCallback, 1));
                        return;
                    }

                    // This form path is taken when consentCache.c.c holds a value, or when
                    // C0.a_2.v of the stored privacy_options_requirement_status (default UNKNOWN)
                    // gives 2. While consentCache.c() is false, that code counts as 1, so only the
                    // held value opens the path.
                    if (consentCache.c.c.get() != null || (
                            !consentCache.c() ? 1 : C0.a_2.v(consentCache.a.b.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2)
                    {
                        // The same code is read again: 2 posts outcome 3 without any form. A form
                        // is therefore reached only with a held value and a code other than 2.
                        if ((consentCache.c() ? C0.a_2.v(consentCache.a.b.getString("privacy_options_requirement_status", "UNKNOWN")) : 1) == 2) {
                            h4.v_2.a.post(new h0.j(emptySheetCallback, 3));
                        } else {
                            h4.i_2 form = (h4.i_2) formManager.d.get();
                            // If formManager.d is empty, outcome 4 is posted instead.
                            if (form == null) {
                                h4.v_2.a.post(new h0.j(emptySheetCallback, 4));
                            } else {
                                form.a(activity, emptySheetCallback);
                                J0.l_2 taskRunnable = new J0.l_2(formManager, 21);
                                formManager.b.execute(taskRunnable);
                            }
                        }
                    } else {
                        // Outcome 2 is posted before the retry checks, so it is sent even when a
                        // retry then starts.
                        h4.v_2.a.post(new h0.j(emptySheetCallback, 2));
                        if (consentCache.c()) {
                            boolean retryInProgress;
                            // consentCache.g is read under the consentCache.e lock; a retry starts
                            // only when c() is true and g is false.
                            synchronized (consentCache.e) {
                                retryInProgress = consentCache.g;
                            }
                            if (!retryInProgress) {
                                consentCache.b(true);

                                e1.j handler = consentCache.h;
                                Pd task = new Pd(
                                        consentCache.b,
                                        activity,
                                        handler,
                                        new e1.o_2(consentCache, 9),
                                        new e6.f_2(consentCache));

                                ((h4.u_2) consentCache.b.F).execute(task);
                                return;
                            }
                        }

                        String message = "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentCache.c() +
                        ", retryRequestIsInProgress=" + consentCache.d();
                    }
                }
                break;
            case 1:
                ((LinearLayout)this.container).setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                break;
            case 1:
                // The time is cut to whole seconds, rounded down: 61500 ms reads 01:01.
                String duration = DateUtils.formatElapsedTime(millisUntilFinished / 1000L);
                ((TextView)this.target).setText(duration);
                break;
        }
    }
}
