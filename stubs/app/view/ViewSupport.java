// Smallest declaration: the invented name for ViewCompat (inlined library code no job reaches).
package app.view;

import android.view.View;
import java.util.WeakHashMap;

public class ViewSupport {
    public static final WeakHashMap<View, String> transitionNames = new WeakHashMap<>();
}
