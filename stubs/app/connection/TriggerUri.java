// Smallest declaration: the invented name for the analytics SDK's trigger URI (inlined library code no job reaches).
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

public class TriggerUri {
    public static final Parcelable.Creator<TriggerUri> CREATOR = new Parcelable.Creator<TriggerUri>() {
        @Override
        public TriggerUri createFromParcel(Parcel source) { return new TriggerUri(); }

        @Override
        public TriggerUri[] newArray(int size) { return new TriggerUri[size]; }
    };
}
