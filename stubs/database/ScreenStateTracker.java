// Stand-in for Room's RoomDatabase.JournalMode.
package database;

public enum ScreenStateTracker {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
