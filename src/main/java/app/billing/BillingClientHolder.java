/*
 * Keeps a context for billing and reads one manifest flag from it. The connectivity constructor
 * sets a default delegate, a new empty list as the context and a handler, then subscribes a
 * callback that holds this holder. The other constructor stores only the given context.
 * isBillingOverridesTestingEnabled treats that context as a MainActivity.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.l0_2;
import com.melsanex.radiomobi.ui.MainActivity;

import connectivity.ConnectivityListener;

import defaults.DefaultHandler;

import initial.InitialDelegate;

import java.util.ArrayList;

public final class BillingClientHolder {
    public volatile Object delegate;
    public final Object context;
    public volatile Object handler;

    public BillingClientHolder(ConnectivityListener connectivityListener) {
        InitialDelegate initialDelegate = new InitialDelegate();
        DefaultHandler defaultHandler = new DefaultHandler(6);
        delegate = initialDelegate;
        context = new ArrayList<>();
        handler = defaultHandler;
        // the callback receives this holder once the listener reports
        connectivityListener.subscribe(new AvailabilityCallback(this));
    }

    /**
     * Leaves delegate and handler null, and only this constructor can supply a MainActivity for
     * the metadata check.
     */
    public BillingClientHolder(Object context) {
        this.context = context;
    }

    public boolean isBillingOverridesTestingEnabled() {
        // The cast is outside the try, so a context that is not a MainActivity, such as the list
        // from the connectivity constructor, throws ClassCastException instead of returning false.
        Context activity = (MainActivity) this.context;
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // A missing key gives false, and a null metaData bundle throws here and is caught
            // below, which also gives false.
            return metaData.getBoolean(
                    "com.google.android.play.billingclient.enableBillingOverridesTesting",
                    false);
        } catch (Exception e) {
            l0_2.g("BillingClient", "Unable to retrieve metadata value for "
                    + "enableBillingOverridesTesting.", e);
            return false;
        }
    }
}
