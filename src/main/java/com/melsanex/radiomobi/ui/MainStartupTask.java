/*
 * Runs one of two startup steps for MainActivity. Action 0 initializes the mobile ads SDK and,
 * only when App reports ads enabled, posts action 1 to the UI thread. Action 1, or any other code,
 * loads the native ad and asks the application's ad manager to load its ad.
 */
package com.melsanex.radiomobi.ui;

import com.google.android.gms.ads.MobileAds;
import com.melsanex.radiomobi.App;

public final class MainStartupTask implements Runnable {

    public final int action;
    public final MainActivity activity;

    public MainStartupTask(MainActivity activity, int action) {
        this.action = action; this.activity = activity;
    }

    @Override
    public void run() {

        MainActivity self = activity;

        switch (action) {

            case 0: {
                MobileAds.initialize(self, new PlaceholderCallback());
                App.getInstance();
                if (App.adsEnabled) {
                    self.runOnUiThread(new MainStartupTask(self, 1));
                }
                 break;
            }

            default: {
                self.loadNativeAd();
                ((App) self.getApplication()).adManager.loadAd(self);
                break;
            }
        }
    }
}
