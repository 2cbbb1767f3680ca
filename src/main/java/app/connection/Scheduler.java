/*
 * Posts one reusable callback on a main-looper handler shared by every Scheduler, with startTime
 * holding when the current post was made and 0 meaning nothing is scheduled. schedule always
 * cancels first, so each instance has at most one pending post.
 */
package app.connection;

import android.os.Handler;

import callbacks.ScheduledCallback;
import com.google.android.gms.internal.ads.Us;
import common.Preconditions;

public abstract class Scheduler {
    /**
     * Created lazily on first use and shared across all instances; volatile because getHandler
     * reads it outside the lock before the double-checked creation.
     */
    public static volatile Us handler;
    public final MeasurementComponent component;
    public final ScheduledCallback postedTask;
    public volatile long startTime;

    public Scheduler(MeasurementComponent component) {
        Preconditions.requireNonNull(component);
        this.component = component;
        this.postedTask = new ScheduledCallback(this, component, 23, false);
    }

    public final void cancel() {
        this.startTime = 0L;
        getHandler().removeCallbacks(this.postedTask);
    }

    public abstract void execute();

    public final Handler getHandler() {
        Us us;
        if (handler != null) {
            return handler;
        }
        synchronized (Scheduler.class) {
            if (handler == null) {
                handler = new Us(this.component.getContext().getMainLooper(), 2);
            }
            us = handler;
        }
        return us;
    }

    public final void schedule(long delay) {
        cancel();
        // A negative delay only cancels; zero or more restamps startTime and reposts.
        if (delay >= 0) {
            MeasurementComponent measurementComponent = this.component;
            measurementComponent.getClock().getClass();
            this.startTime = System.currentTimeMillis();
            // If posting fails, startTime stays set and only an error is logged.
            if (!getHandler().postDelayed(this.postedTask, delay)) {
                measurementComponent.getLogger().error.logValue(Long.valueOf(delay), "Failed to schedule delayed post. time");
            }
        }
    }
}
