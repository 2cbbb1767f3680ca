// Smallest declaration of Play services' parcel writer helper (library code no job reaches).
package ipc;

import android.os.Parcel;

import wrapper.Wrapper;

public final class ParcelWriter {
    public static void writeInterface(Parcel parcel, Wrapper wrapper) {
    }
}
