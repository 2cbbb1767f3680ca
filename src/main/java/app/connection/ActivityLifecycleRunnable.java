/*
 * Runs activity resume and pause handling on the tracker's worker thread, with the int type
 * choosing the branch: 0 handles a resume and any other value handles a pause. A resume may
 * restart the session timer at the resume time, removes any pending delayed pause task held as the
 * dispatcher's target, and clears the background state in both preferences and the tracker. It
 * then may retry trigger URI registration and records engagement time. A pause logs its time,
 * stores a new DelayedRunnable as the dispatcher target, posts it two seconds later, and cancels
 * the session timeout when the config asks for a session reset. The dispatcher target is the state
 * both branches share, so a resume that arrives within two seconds of a pause removes the queued
 * pause work.
 */
package app.connection;

import app.db.dao.Dispatcher;
import session.SessionTimer;
import tracking.EngagementTracker;

public final class ActivityLifecycleRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for resume, any other value for pause.
     */
    public final int type;

    /**
     * Event time given by the caller; used as the new session start and last time on resume, and
     * carried into the delayed task on pause.
     */
    public final long time;

    public final ActivityTracker tracker;

    public ActivityLifecycleRunnable(ActivityTracker tracker, long time, int type) {
        this.type = type;
        this.tracker = tracker;
        this.time = time;
    }

    @Override
    public final void run() {
        MeasurementPrefs preferences;
        switch (this.type) {
            case 0:
                ActivityTracker activityTracker = this.tracker;
                // Both checks run before any timer, dispatcher or tracker state below is changed.
                activityTracker.checkOnWorkerThread();
                activityTracker.checkInitialized();
                MeasurementHost host = (MeasurementHost) activityTracker.host;
                MeasurementLogger measurementLogger = host.logger;
                MeasurementHost.ensureRunning(measurementLogger);
                long resumeTime = this.time;
                measurementLogger.debug.logValue(Long.valueOf(resumeTime), "Activity resumed, time");
                Flag sessionResetFlag = MeasurementFlags.sessionResetFlag;
                MeasurementConfig config = host.config;
                // With the session reset flag on, the timer restarts when the config requests a
                // reset or the tracker's backgrounded field is set. With the flag off, a
                // configured reset restarts it unconditionally, and otherwise the persisted
                // background state in preferences decides.
                boolean flagEnabled = config.isFlagEnabled(null, sessionResetFlag);
                SessionTimer sessionTimer = activityTracker.sessionTimer;
                if (flagEnabled) {
                    if (config.shouldResetSession() || activityTracker.backgrounded) {
                        ((ActivityTracker) sessionTimer.owner).checkOnWorkerThread();
                        ((SessionTimeout) sessionTimer.timeout).cancel();
                        // The pending timeout is cancelled first so it cannot fire against the old
                        // session, then both start and last time become the resume time.
                        sessionTimer.startTime = resumeTime;
                        sessionTimer.lastTime = resumeTime;
                    }
                } else {
                    MeasurementConfig config2 = host.config;
                    if (!config2.shouldResetSession()) {
                        preferences = host.preferences;
                        MeasurementHost.ensureInitialized(preferences);
                        if (preferences.backgroundState.get()) {
                            ((ActivityTracker) sessionTimer.owner).checkOnWorkerThread();
                            ((SessionTimeout) sessionTimer.timeout).cancel();
                            sessionTimer.startTime = resumeTime;
                            sessionTimer.lastTime = resumeTime;
                        }
                    } else {
                        ((ActivityTracker) sessionTimer.owner).checkOnWorkerThread();
                        ((SessionTimeout) sessionTimer.timeout).cancel();
                        sessionTimer.startTime = resumeTime;
                        sessionTimer.lastTime = resumeTime;
                    }
                }
                // Removes the delayed pause task queued by the pause branch if it is still on the
                // handler; without this a quick pause followed by a resume would still run the
                // pause work.
                Dispatcher dispatcher = activityTracker.dispatcher;
                ActivityTracker dispatcherOwner = (ActivityTracker) dispatcher.extra;
                dispatcherOwner.checkOnWorkerThread();
                DelayedRunnable delayedRunnable = (DelayedRunnable) dispatcher.target;
                if (delayedRunnable != null) {
                    dispatcherOwner.handler.removeCallbacks(delayedRunnable);
                }
                MeasurementHost ownerHost = (MeasurementHost) dispatcherOwner.host;
                MeasurementPrefs ownerPreferences = ownerHost.preferences;
                MeasurementHost.ensureInitialized(ownerPreferences);
                // Background state is cleared in both preferences and the tracker field, the two
                // values the session restart check above reads.
                ownerPreferences.backgroundState.set(false);
                dispatcherOwner.checkOnWorkerThread();
                dispatcherOwner.backgrounded = false;
                Flag triggerUriRetryFlag = MeasurementFlags.triggerUriRetryFlag;
                if (ownerHost.config.isFlagEnabled(null, triggerUriRetryFlag)) {
                    BehaviourSelectedListener behaviourSelectedListener = ownerHost.behaviour;
                    MeasurementHost.ensureStarted(behaviourSelectedListener);
                    // Registration is retried only when the trigger URI retry flag is on and a
                    // previous attempt left retryPending set.
                    if (behaviourSelectedListener.retryPending) {
                        MeasurementLogger ownerLogger = ownerHost.logger;
                        MeasurementHost.ensureRunning(ownerLogger);
                        ownerLogger.debug.log("Retrying trigger URI registration in foreground");
                        MeasurementHost.ensureStarted(behaviourSelectedListener);
                        behaviourSelectedListener.registerTriggerUris();
                    }
                }
                EngagementTracker engagementTracker = activityTracker.engagementTracker;
                ActivityTracker engagementOwner = (ActivityTracker) engagementTracker.owner;
                engagementOwner.checkOnWorkerThread();
                MeasurementHost engagementHost = (MeasurementHost) engagementOwner.host;
                // Engagement time is recorded with the current wall-clock time only while the host
                // reports itself enabled.
                if (engagementHost.isEnabled()) {
                    engagementHost.clock.getClass();
                    engagementTracker.recordTime(System.currentTimeMillis());
                    return;
                }
                return;
            default:
                ActivityTracker pausedTracker = this.tracker;
                pausedTracker.checkOnWorkerThread();
                pausedTracker.checkInitialized();
                MeasurementHost pausedHost = (MeasurementHost) pausedTracker.host;
                MeasurementLogger pausedLogger = pausedHost.logger;
                MeasurementHost.ensureRunning(pausedLogger);
                long pauseTime = this.time;
                pausedLogger.debug.logValue(Long.valueOf(pauseTime), "Activity paused, time");
                Dispatcher pauseDispatcher = pausedTracker.dispatcher;
                ActivityTracker pauseOwner = (ActivityTracker) pauseDispatcher.extra;
                ((MeasurementHost) pauseOwner.host).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Captures both the current clock time and the pause time so the delayed task has
                // them when it runs.
                DelayedRunnable delayedRunnable2 = new DelayedRunnable(pauseDispatcher, currentTimeMillis, pauseTime);
                // Stored as the dispatcher target so the resume branch can find and remove it.
                pauseDispatcher.target = delayedRunnable2;
                // Runs 2000 ms later on the owner's handler, which gives a resume in that window
                // the chance to cancel it.
                pauseOwner.handler.postDelayed(delayedRunnable2, 2000L);
                MeasurementConfig pausedConfig = pausedHost.config;
                // When a session reset is configured, the session timeout is cancelled at pause
                // time as well.
                if (pausedConfig.shouldResetSession()) {
                    ((SessionTimeout) pausedTracker.sessionTimer.timeout).cancel();
                    return;
                }
                return;
        }
    }
}
