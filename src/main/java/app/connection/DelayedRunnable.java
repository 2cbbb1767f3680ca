/*
 * Handler callback posted by the pause branch of ActivityLifecycleRunnable. When it fires, it
 * hands the pause work to the host's task executor as a BatchTaskRunnable of type 1, built from
 * this object.
 */
package app.connection;

import app.db.dao.Dispatcher;

public final class DelayedRunnable implements Runnable {

    public final Dispatcher dispatcher;

    public final long scheduledTime;

    public final long pauseTime;

    public DelayedRunnable(Dispatcher dispatcher, long scheduledTime, long pauseTime) {
        this.dispatcher = dispatcher;
        this.scheduledTime = scheduledTime;
        this.pauseTime = pauseTime;
    }

    @Override
    public final void run() {
        TaskExecutor taskExecutor = ((MeasurementHost) ((ActivityTracker) this.dispatcher.extra).host).executor;
        MeasurementHost.ensureRunning(taskExecutor);
        taskExecutor.post(new BatchTaskRunnable(this, 1));
    }
}
