/*
 * Runs one of three deferred event actions, with type choosing the branch and the four Object
 * fields holding branch-specific values that are cast on use. Type 0 updates the manager's last
 * app id and last screen, type 1 sets a property on the listener, and any other value builds a
 * screen_view event bundle and logs a screen view with it.
 */
package app.connection;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final int type;
    public final long timestamp;

    public final Object first;

    public final Object target;
    public final Object third;

    public final Object second;

    public EventRunnable(Object target, Object first, Object second, Object third, long timestamp, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String appId = (String) this.second;
                MeasurementBinder binder = (MeasurementBinder) this.target;
                String screenName = (String) this.first;
                // A null screen name stores the app id and clears the last screen only when no app
                // id is stored yet or the stored one matches; a different stored app id leaves
                // both fields unchanged.
                if (screenName == null) {
                    MeasurementManager manager = binder.manager;
                    manager.getWorker().checkOnWorkerThread();
                    String lastAppId = manager.lastAppId;
                    if (lastAppId == null || lastAppId.equals(appId)) {
                        manager.lastAppId = appId;
                        manager.lastScreen = null;
                        return;
                    }
                    return;
                }
                String screenClass = (String) this.third;
                long time = this.timestamp;
                ScreenInfo screenInfo = new ScreenInfo(time, screenClass, screenName);
                MeasurementManager screenManager = binder.manager;
                screenManager.getWorker().checkOnWorkerThread();
                String previousAppId = screenManager.lastAppId;
                if (previousAppId != null) {
                    previousAppId.equals(appId);
                }
                // With a screen name, the app id and screen are overwritten whatever app id was
                // stored before.
                screenManager.lastAppId = appId;
                screenManager.lastScreen = screenInfo;
                return;
            case 1:
                Object value = this.third;
                long propertyTime = this.timestamp;
                ((BehaviourSelectedListener) this.target).setProperty(propertyTime, value, (String) this.first, (String) this.second);
                return;
            default:
                Bundle bundle = (Bundle) this.first;
                // The screen name and class keys are removed before the bundle is turned into the
                // screen_view event, so neither is passed on in the built bundle.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                ExpandedPlayerFragment utils = ((MeasurementHost) screenTracker.host).utils;
                MeasurementHost.ensureInitialized(utils);
                Bundle eventBundle = utils.buildEventBundle("screen_view", bundle, null, false);
                // Second and third are the two ScreenInfo values handed to logScreenView together
                // with the timestamp and the built bundle.
                screenTracker.logScreenView((ScreenInfo) this.second, (ScreenInfo) this.third, this.timestamp, true, eventBundle);
                return;
        }
    }
}
