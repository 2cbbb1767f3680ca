package com.google.android.gms.internal.measurement;

import android.util.Log;

/**
 * Log helper: a tag per class and a logger that joins its parts.
 */
public final class LogHelper {
    public static String makeLogTag(Class<?> c) {
        String name = c.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static void log(String tag, int priority, Throwable t, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        if (t != null) {
            sb.append('\n').append(Log.getStackTraceString(t));
        }
        Log.println(priority, tag, sb.toString());
    }
}
