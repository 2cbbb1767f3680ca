/*
 * Looks up bundled stations one at a time by id and owns the kind 4 insert adapter that writes
 * stations_table rows.
 */
package app.db.dao;

import dbutil.RoomQueryRunner;
import com.melsanex.radiomobi.db.AppDatabase_Impl;

/** The bundled stations (stations_table). */
public final class StationDao2 {
    public final AppDatabase_Impl database;
    public final AppDatabase_Impl target;
    public final StationDao insertAdapter = new StationDao(4);

    public StationDao2(AppDatabase_Impl database) {
        this.database = database;
        this.target = database;
    }

    /** The station with this station id, or null. */
    public Station findStation(int stationId) {
        // The query result is cast to Station; a null result passes through, so callers such as
        // ListFilter check it.
        return (Station) RoomQueryRunner.perform(database, true, false, new DaoQueryFunction(stationId, 14));
    }
}
