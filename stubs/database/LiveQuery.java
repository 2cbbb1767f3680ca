// Stand-in for Room's RoomTrackingLiveData: the LiveData the tracker hands out, with the letter names
// the screens use for observe/removeObservers.
package database;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LiveQuery<T> extends LiveData<T> {
    @SuppressWarnings("unchecked")
    public void d(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public void i(LifecycleOwner owner) {
        removeObservers(owner);
    }
}
