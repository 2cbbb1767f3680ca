// Smallest declaration of the User Messaging Platform SDK's form dismissed listener (library code no job reaches).
package listeners;

import com.google.android.ump.FormError;

public interface DismissListener {
    void onDismissed(FormError error);
}
