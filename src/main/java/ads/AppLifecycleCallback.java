/*
 * When the app goes to the background, asks App to load ads once, but only while App.buffering is
 * set.
 */
package ads;

import com.melsanex.radiomobi.App;

import events.BackgroundListener;

public final class AppLifecycleCallback implements BackgroundListener {
    public final App app;

    public AppLifecycleCallback(App app) {
        this.app = app;
    }

    @Override
    public final void onAppBackgrounded() {
        if (App.buffering) {
            this.app.loadAdsOnce();
        }
    }
}
