// Stand-in for Room's RoomOpenDelegateMarker: what createOpenHelper() returns.
package task;

public interface OpenHelperFactory {
}
