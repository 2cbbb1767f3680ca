// Stand-in for Room's RoomTrackingLiveData: the LiveData the tracker hands out.
package database;

import androidx.lifecycle.LiveData;

public class LiveQuery<T> extends LiveData<T> {
}
