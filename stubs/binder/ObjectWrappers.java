// Smallest declaration of Play services' IObjectWrapper.Stub.asInterface helper (library code no job reaches).
package binder;

import android.os.Parcel;

import wrapper.IWrapper;

public final class ObjectWrappers {
    public static IWrapper asWrapper(Parcel parcel) {
        return null;
    }
}
