// Smallest declaration: the invented name for the analytics SDK's service binder (inlined library code no job reaches).
package app.connection;

import android.content.ComponentName;

public class ServiceBinder {
    public Object host;

    public static void bind(ServiceBinder binder, ComponentName component) { }
}
