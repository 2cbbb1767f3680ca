/*
 * Callback that receives one Station, the same shape as StationConsumer.
 */
package app.dbtask;

import app.db.dao.Station;

public interface StationCallback { void onStationLoaded(Station station); }
