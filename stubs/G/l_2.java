// Adapter: the invented name for androidx.core's NotificationCompat.Action.
package G;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class l_2 extends NotificationCompat.Action {
    public l_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
