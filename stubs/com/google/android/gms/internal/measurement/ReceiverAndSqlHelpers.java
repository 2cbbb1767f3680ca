// Stand-in for two outlined helpers under one name: androidx.sqlite's execSQL (runs one statement that
// returns no rows) and ContextCompat.registerReceiver.
package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverAndSqlHelpers {
    /** The car-connection broadcast comes from another app, so the receiver is exported. */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return Build.VERSION.SDK_INT >= 33 ? context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                : context.registerReceiver(receiver, filter);
    }

    public static void execSQL(sqlite.DbConnection connection, String sql) {
        ((T0.FrameworkDbConnection) connection).db.execSQL(sql);
    }
}
