// Smallest declaration of Cast's parcelled launch request (library code no job reaches).
package castoptions;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionOptionsParcel implements Parcelable {
    public SessionOptionsParcel(SessionOptions options) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
