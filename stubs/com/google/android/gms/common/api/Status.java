// Smallest declaration of Play services' Status (library code no job reaches).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public Status(int code, String message, PendingIntent intent, Object connectionResult) {
    }
}
