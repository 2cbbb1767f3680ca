/*
 * Callback that receives one Station, the same shape as StationCallback.
 */
package app.dbtask;

import app.db.dao.Station;

public interface StationConsumer { void onStationLoaded(Station station); }
