// Stand-in for GoogleApiAvailabilityLight under the name the AppSet client uses.
package availability;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public class Availability extends GoogleApiAvailabilityLight {
    public static final Availability DEFAULT = new Availability();
}
