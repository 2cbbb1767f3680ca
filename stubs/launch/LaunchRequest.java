// Smallest declaration of Cast's parcelled launch request (library code no job reaches).
package launch;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchRequest implements Parcelable {
    public LaunchRequest(LaunchFlags flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
