// Smallest declaration of Play services' BaseGmsClient (library code no job reaches).
package gms;

import android.content.Context;

public class BaseClient {
    public Context context;

    public Object getService() {
        return null;
    }
}
