// Adapter: the invented name for MediaBrowserServiceCompat's posted set-session-token step (kind 27).
package app.connection;

import android.support.v4.media.session.MediaSessionCompat;

import browser.BrowserService;
import serviceimpl.BrowserServiceImpl;

public final class SettingsClickListener implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public SettingsClickListener(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((BrowserService) ((BrowserServiceImpl) target).service).setSessionToken((MediaSessionCompat.Token) value);
    }
}
