/*
 * Receives a list of trigger URIs through a binder transaction and publishes it into a shared
 * AtomicReference, waking any thread waiting on that reference's monitor.
 */
package app.connection;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends x_2 implements TriggerUrisCallback {
    /**
     * Shared with the thread that waits for the result; its monitor is used for the wait/notify
     * handoff.
     */
    public final AtomicReference reference;

    public TriggerUrisCallbackStub(final AtomicReference reference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.reference = reference;
    }

    @Override
    public final boolean R(final int i, final Parcel parcel, final Parcel parcel2) {
        // Transaction 2 carries the list of trigger URIs
        if (i != 2) {
            // Any other transaction code is reported as unhandled and the parcel is not read.
            return false;
        }
        final List typedArrayList = parcel.createTypedArrayList(TriggerUri.CREATOR);
        y_2.b(parcel);
        this.onUrisReceived(typedArrayList);
        return true;
    }

    @Override
    public final void onUrisReceived(final List list) {
        final AtomicReference reference = this.reference;
        // set and notifyAll happen inside the reference's monitor, because notifyAll requires
        // holding it, and a waiter that rechecks the value after waking will see the list.
        synchronized (reference) {
            reference.set(list);
            reference.notifyAll();
        }
    }
}
