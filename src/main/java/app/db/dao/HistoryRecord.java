package app.db.dao;

/** A row of song_history_table: a song heard on a station. */
public class HistoryRecord {
    public int id;
    public int stationId;
    public long date;
    public String songTitle;
    public String stationName;
    public String stationCountry;
    public String coverUri;
    public String songUuid;
    /** The same values under the names the song-history list reads. */
    public long timestamp;
    public String name;
    public String streamUrl;
    public String logoUrl;
    public String country;
    public String genre;

    public HistoryRecord(String songTitle, String stationName, String stationCountry, String coverUri, int stationId,
            long date) {
        this.songTitle = songTitle;
        this.stationName = stationName;
        this.stationCountry = stationCountry;
        this.coverUri = coverUri;
        this.stationId = stationId;
        this.date = date;
        this.timestamp = date;
        this.name = songTitle;
        this.logoUrl = coverUri;
        this.country = stationCountry;
        this.genre = stationName;
    }
}
