// Adapter: the invented name for androidx.media's NotificationCompat.MediaStyle (see v0.d_2).
package v0;

public class c_2 extends d_2 {
}
