// Smallest declaration: the invented name for the analytics SDK's utils (inlined library code no job reaches).
package app.connection;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.L_2;
import java.util.List;

public class ExpandedPlayerFragment {
    public void sendBoolean(L_2 receiver, boolean value) { }

    public Bundle buildEventBundle(String name, Bundle params, List items, boolean manual) { return params; }
}
