// Stand-in for Room's RoomDatabase.JournalMode.
package database;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
