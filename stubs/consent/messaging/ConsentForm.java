// Smallest declaration of the User Messaging Platform SDK's form state (library code no job reaches).
package consent.messaging;

import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentForm {
    public final AtomicReference<Object> loadRef = new AtomicReference<>();
    public final AtomicReference<Object> dismissRef = new AtomicReference<>();
    public final AtomicReference<Object> lifecycleRef = new AtomicReference<>();
    public Dialog dialog;
    public Holder holder;
    public Store store;

    public static class Holder {
        public Object value;
    }

    public static class Store {
        public SharedPreferences preferences;
    }
}
