// Smallest declaration of Play Billing's internal logger/bundle helper (inlined library code no job reaches).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public final class l0_2 {
    public static int a(String tag, Bundle bundle) {
        return 6;
    }

    public static void b(Bundle bundle, String libraryVersion, long timestamp) {
    }

    public static String d(String tag, Bundle bundle) {
        return "";
    }

    public static void e(String tag, String msg) {
    }

    public static void f(String tag, String msg) {
    }

    public static void g(String tag, String msg, Throwable th) {
    }
}
