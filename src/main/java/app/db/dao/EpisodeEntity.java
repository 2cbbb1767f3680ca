package app.db.dao;

/** A row of song_favorites_table: a song marked as favourite. */
public class EpisodeEntity {
    public int id;
    public int stationId;
    public long date;
    public int sortId;
    public String songTitle;
    public String stationName;
    public String stationCountry;
    public String coverUri;
    public String songUuid;
    /** The same values under the names the song lists read; copyAliases() fills them. */
    public int rowId;
    public String imageUrl;
    public String title;
    public String place;
    public String detail;

    public EpisodeEntity(long date) {
        this.date = date;
    }

    public void copyAliases() {
        rowId = id;
        imageUrl = coverUri;
        title = songTitle;
        place = stationCountry;
        detail = stationName;
    }
}
