// Smallest declaration: the invented name for the analytics SDK's connection context (inlined library code no job reaches).
package app.connection;

import android.content.Context;

public class ConnectionContext {
    public Context context;
}
